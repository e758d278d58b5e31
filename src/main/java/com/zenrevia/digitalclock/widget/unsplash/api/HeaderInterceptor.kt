/*
 * Adds an Authorization header with the client ID to every outgoing request, and appends a bearer
 * token when one is set. It then returns what the chain yields for the rebuilt request.
 */
package com.zenrevia.digitalclock.widget.unsplash.api

import android.util.Log

import java.util.Collections
import java.util.LinkedHashMap

import v5.a0_2
import v5.r_2
import v5.w_2

class HeaderInterceptor(private val clientId: String, private val token: String?) : r_2 {
    override fun intercept(chain: r_2.a_2): a0_2 {
        var authorization = "Client-ID $clientId"
        // Logs only whether a token is present, never its value.
        Log.e("NLog in header", " token ${if (token != null) "set" else "null"}")
        if (token != null) {
            // Both schemes share one header value. For example, client ID abc and token xyz give
            // "Client-ID abc,Bearer xyz".
            authorization = "$authorization,Bearer $token"
        }
        // Rebuild the request with the existing headers plus the Authorization header
        val request = chain.a()
        val headers = request.d.c()
        headers.a("Authorization", authorization)
        // Fails the call rather than building a request without a URL.
        val url = request.b ?: throw IllegalStateException("url == null")
        val tags = if (request.f.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(request.f))
        }
        return chain.b(w_2(url, request.c, headers.c(), request.e, tags))
    }
}
