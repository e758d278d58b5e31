/*
 * Holds the error code and optional description read from failed responses.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    val error: String,
    @SerializedName("error_description")
    val description : String?
)
