/*
 * Converts outcomes into UnsplashResource values. handleSuccess wraps data as Success, and
 * handleException picks an Error message by exception type, reading an ErrorResponse description
 * from an HttpException's body text; a body that is empty or not JSON gives the generic message.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.HttpException

import java.net.ConnectException
import java.net.SocketTimeoutException

class UnsplashResponseHandler {
    /**
     * data defaults to null, so callers without a payload still get Success.
     */
    fun <T>handleSuccess(data: T? = null) : UnsplashResource.Success<T> {
        return UnsplashResource.Success(data)
    }

    fun <T>handleException(e: Exception) : UnsplashResource.Error<T> {
        return when(e){
            is ConnectException -> {
                UnsplashResource.Error("Connection Error")
            }
            is HttpException -> {
                val errorText = e.response()?.errorBody()?.string()?.trim()
                val errorResponse = try {
                    Gson().fromJson(errorText, ErrorResponse::class.java)
                } catch (e: JsonParseException) { null }
                UnsplashResource.Error(errorResponse?.description?: "An error occurred")
            }
            is SocketTimeoutException -> {
                UnsplashResource.Error("Timeout")
            }
            else -> UnsplashResource.Error("Unknown Error")
        }
    }
}
