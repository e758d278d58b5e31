/*
 * Fetches Unsplash statistics for the current month and in total, in two styles. The callback
 * methods hand the endpoint call to ColorPrefs.registerUnsplashCallback. The suspend methods await
 * the call and wrap its result through the response handler.
 */
package com.zenrevia.digitalclock.widget.unsplash

import app.util.ColorPrefs
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResponseHandler
import com.zenrevia.digitalclock.widget.unsplash.api.endpoints.StatsEndpointInterface
import com.zenrevia.digitalclock.widget.unsplash.models.Stats

class StatsAPI(
    private var apiService: StatsEndpointInterface,
    private var responseHandler: UnsplashResponseHandler
) {


    fun getMonth(onComplete: (Stats) -> Unit, onError: (String) -> Unit) {
        val call = apiService.getMonth()
        ColorPrefs.registerUnsplashCallback(onComplete, onError, call)
    }

    fun getTotal(onComplete: (Stats) -> Unit, onError: (String) -> Unit) {
        val call = apiService.getTotal()
        ColorPrefs.registerUnsplashCallback(onComplete, onError, call)
    }

    /**
     * handleException turns any Exception from the request into an UnsplashResource, so callers
     * inspect the returned resource instead of catching.
     */
    suspend fun getMonth(): UnsplashResource<Stats> =  try {
        responseHandler.handleSuccess(apiService.getMonthSuspend())
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }


    /**
     * Same pattern as the suspend getMonth, against the total endpoint.
     */
    suspend fun getTotal(): UnsplashResource<Stats> =  try {
        responseHandler.handleSuccess(apiService.getTotalSuspend())
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }


}
