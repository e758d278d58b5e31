package com.zenrevia.digitalclock.widget.unsplash.models

import com.google.gson.annotations.SerializedName

/** The service's statistics, in total or for the last month (a month has newPhotos, the total photos). */
data class Stats(
    var photos: Long? = null,
    var downloads: Long? = null,
    var views: Long? = null,
    var likes: Long? = null,
    @SerializedName("new_photos")
    var newPhotos: Long? = null
)
