package com.zenrevia.digitalclock.widget.unsplash.api.endpoints

import com.zenrevia.digitalclock.widget.unsplash.models.Download
import com.zenrevia.digitalclock.widget.unsplash.models.Photo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CollectionsEndpointInterface {
    @GET("collections/{id}/photos")
    suspend fun getPhotos(@Path("id") id: String, @Query("page") page: Int?, @Query("per_page") perPage: Int?): List<Photo>

    /** url is a photo's download_location (absolute), which answers with the address of the image to fetch. */
    @GET
    suspend fun getDownloadURL(@Url url: String): Download
}
