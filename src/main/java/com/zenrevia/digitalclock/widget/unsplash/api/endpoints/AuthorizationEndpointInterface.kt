/*
 * Posts an OAuth authorization code as a form to oauth/token, resolved against oauthUrl, and
 * parses the reply into a Token; grant_type defaults to authorization_code and Unsplash.getToken
 * supplies the redirect URI.
 */
package com.zenrevia.digitalclock.widget.unsplash.api.endpoints

import com.zenrevia.digitalclock.widget.unsplash.models.Token
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthorizationEndpointInterface {
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String = "authorization_code"
    ): Token
}
