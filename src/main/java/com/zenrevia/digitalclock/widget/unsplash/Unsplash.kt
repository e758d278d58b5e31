/*
 * The Unsplash client: Retrofit with Gson over OkHttp, every call signed by HeaderInterceptor with
 * the client id and, once set, the user's token. The hosts are settings (apiUrl, oauthUrl), so a run
 * can point them at another server, e.g. a stand-in on loopback.
 */
package com.zenrevia.digitalclock.widget.unsplash

import com.zenrevia.digitalclock.widget.unsplash.api.HeaderInterceptor
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResponseHandler
import com.zenrevia.digitalclock.widget.unsplash.api.endpoints.AuthorizationEndpointInterface
import com.zenrevia.digitalclock.widget.unsplash.api.endpoints.CollectionsEndpointInterface
import com.zenrevia.digitalclock.widget.unsplash.models.Token
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Unsplash(private val clientId: String, private var accessToken: String? = null) {
    private val responseHandler = UnsplashResponseHandler()
    private lateinit var authorization: AuthorizationEndpointInterface

    lateinit var collections: CollectionsAPI
        private set

    init {
        build()
    }

    /** Signs the calls from now on with the user's token as well. */
    fun setToken(token: String) {
        accessToken = token
        build()
    }

    suspend fun getToken(clientId: String, clientSecret: String, code: String): UnsplashResource<Token> = try {
        responseHandler.handleSuccess(authorization.getToken(clientId, clientSecret, REDIRECT_URI, code))
    } catch (e: Exception) {
        responseHandler.handleException(e)
    }

    private fun build() {
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor(clientId, accessToken)).build()
        fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        collections = CollectionsAPI(retrofit(apiUrl).create(CollectionsEndpointInterface::class.java), responseHandler)
        authorization = retrofit(oauthUrl).create(AuthorizationEndpointInterface::class.java)
    }

    companion object {
        /** The app's OAuth redirect; the token request repeats it. */
        const val REDIRECT_URI = "urn:ietf:wg:oauth:2.0:oob"

        /** The API host, with a closing slash; the system property unsplash.api.url sets it. */
        @JvmStatic
        var apiUrl: String = System.getProperty("unsplash.api.url", "https://api.unsplash.com/")

        /** The host of oauth/token, with a closing slash; the system property unsplash.oauth.url sets it. */
        @JvmStatic
        var oauthUrl: String = System.getProperty("unsplash.oauth.url", "https://unsplash.com/")
    }
}
