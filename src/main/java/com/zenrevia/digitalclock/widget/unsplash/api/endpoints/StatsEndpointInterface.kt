/*
 * Reads the service's monthly and total statistics into Stats, each both as a Retrofit Call to run
 * later and as a suspend function.
 */
package com.zenrevia.digitalclock.widget.unsplash.api.endpoints

import com.zenrevia.digitalclock.widget.unsplash.models.Stats
import retrofit2.Call
import retrofit2.http.GET

interface StatsEndpointInterface {
    @GET("stats/month")
    fun getMonth(): Call<Stats>

    @GET("stats/total")
    fun getTotal(): Call<Stats>

    @GET("stats/month")
    suspend fun getMonthSuspend(): Stats

    @GET("stats/total")
    suspend fun getTotalSuspend(): Stats
}
