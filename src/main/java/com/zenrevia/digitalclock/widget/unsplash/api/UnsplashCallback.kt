/*
 * Routes a call's outcome to one of two lambdas. A code in 200..299 sends the result to
 * onComplete, while a code in 300..599 or a thrown failure becomes a message for onError; an
 * error body that is empty or not JSON gives the generic message.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnsplashCallback<T>(private var onComplete: (T) -> Unit, private var onError: (String) -> Unit)
    : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when(response.code()) {
            in 200..299 -> {
                onComplete(response.body()!!)
            }
            in 300..599 -> {
                val errorText = response.errorBody()?.string()?.trim()
                val error = try {
                    Gson().fromJson(errorText, ErrorResponse::class.java)
                } catch (e: JsonParseException) { null }
                onError(error?.description?: "An error occurred")
            }
            else -> {} //no-op here
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(t.message?: "Error")
    }
}
