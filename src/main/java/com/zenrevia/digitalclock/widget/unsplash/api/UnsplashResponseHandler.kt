/*
 * Converts outcomes into UnsplashResource values. handleSuccess wraps data as Success, and
 * handleException picks an Error message by exception type, reading an ErrorResponse description
 * from a j_2 error's body text.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import j6.j_2

import java.net.ConnectException
import java.net.SocketTimeoutException

import w5.c_2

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
            is j_2 -> {
                val errorText = e.f?.c?.let { body ->
                    body.h().use { source -> source.G(c_2.p(source, body.a())) }
                }?.trim()
                val errorResponse = g4.h_2().b(errorText) as ErrorResponse
                UnsplashResource.Error(errorResponse.description?: "An error occurred")
            }
            is SocketTimeoutException -> {
                UnsplashResource.Error("Timeout")
            }
            else -> UnsplashResource.Error("Unknown Error")
        }
    }
}
