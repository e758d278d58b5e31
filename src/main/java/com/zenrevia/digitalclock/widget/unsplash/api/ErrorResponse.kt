/*
 * Holds the error code and optional description read from failed responses.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import h4.b_2

data class ErrorResponse(
    val error: String,
    @b_2("error_description")
    val description : String?
)
