/*
 * Adds an Authorization header with the client ID to every outgoing request, and appends a bearer
 * token when one is set. It then returns what the chain yields for the rebuilt request.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val clientId: String, private val token: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var authorization = "Client-ID $clientId"
        // Logs only whether a token is present, never its value.
        Log.e("NLog in header", " token ${if (token != null) "set" else "null"}")
        if (token != null) {
            // Both schemes share one header value. For example, client ID abc and token xyz give
            // "Client-ID abc,Bearer xyz".
            authorization = "$authorization,Bearer $token"
        }
        // Rebuild the request with the existing headers plus the Authorization header
        val request = chain.request()
        val headers = request.headers.newBuilder()
        headers.add("Authorization", authorization)
        return chain.proceed(request.newBuilder().headers(headers.build()).build())
    }
}
