/*
 * Exchanges an authorization code for an access token using the client credentials, then applies
 * the token to the Unsplash client and stores it.
 */
package app.updater

import com.zenrevia.digitalclock.widget.activity.WallpaperActivity
import com.zenrevia.digitalclock.widget.unsplash.api.UnsplashResource
import com.zenrevia.digitalclock.widget.unsplash.models.Token

suspend fun WallpaperActivity.fetchTokenRequest(authCode: String) {
    val resource: UnsplashResource<Token> = unsplash.getToken(
        clientId,
        clientSecret,
        authCode
    )

    if (resource is UnsplashResource.Success) {
        val token = resource.data!!.accessToken
        unsplash.setToken(token)
        // Saved under TOKEN in shared preferences; apply writes to disk asynchronously.
        sharedPref.edit().putString("TOKEN", token).apply()
    } else if (resource is UnsplashResource.Error) {

    }
}
