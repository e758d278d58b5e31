/*
 * Routes a call's outcome to one of two lambdas. A code in 200..299 sends the result to
 * onComplete, while a code in 400..500 or a thrown failure becomes a message for onError.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import j6.b0_2
import j6.b_2
import j6.d

import w5.c_2

class UnsplashCallback<T>(private var onComplete: (T) -> Unit, private var onError: (String) -> Unit)
    : d<T> {
    override fun onResponse(call: b_2<T>, response: b0_2<T>) {
        when(response.a.i) {
            in 200..299 -> {
                onComplete(response.b!!)
            }
            in 400..500 -> {
                val errorText = response.c?.let { body ->
                    body.h().use { source -> source.G(c_2.p(source, body.a())) }
                }?.trim()
                val error = g4.h_2().b(errorText) as ErrorResponse
                onError(error.description?: "An error occurred")
            }
            else -> {} //no-op here
        }
    }

    override fun onFailure(call: b_2<T>, t: Throwable) {
        onError(t.message?: "Error")
    }
}
