/*
 * Fetches a collection's photos page by page and a photo's download address, each wrapped through
 * the response handler as an UnsplashResource.
 */
package com.zenrevia.digitalclock.widget.unsplash

import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResponseHandler
import com.zenrevia.digitalclock.widget.unsplash.api.endpoints.CollectionsEndpointInterface
import com.zenrevia.digitalclock.widget.unsplash.models.Download
import com.zenrevia.digitalclock.widget.unsplash.models.Photo

/**
 * Unsplash.build creates a fresh instance with a newly built service each time the token is set,
 * so callers should read Unsplash.collections again rather than keep an old reference.
 */
class CollectionsAPI(
    private var apiService: CollectionsEndpointInterface,
    private var responseHandler: UnsplashResponseHandler
) {
    /**
     * Any exception from the call, including an HTTP error status or a Gson parse failure, is
     * turned into a resource by handleException instead of propagating; a null page or perPage
     * leaves that query parameter out.
     */
    suspend fun getPhotos(collectionId: String, page: Int?, perPage: Int?): UnsplashResource<List<Photo>> = try {
        responseHandler.handleSuccess(apiService.getPhotos(collectionId, page, perPage))
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }

    /**
     * url is absolute, so Retrofit ignores apiUrl for it, yet the request still passes through the
     * client's HeaderInterceptor.
     */
    suspend fun getDownloadURL(url: String): UnsplashResource<Download> = try {
        responseHandler.handleSuccess(apiService.getDownloadURL(url))
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }
}
