/*
 * Listens for interstitial ad events from DownloadWallpaperActivity, logging only load success and
 * load errors under the tag NLog; the click, impression, display and dismiss callbacks do nothing.
 */
package com.zenrevia.digitalclock.widget.activity

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class InterstitialAdLogger : InterstitialAdListener {
    override fun onAdClicked(ad: Ad) {
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    override fun onInterstitialDismissed(ad: Ad) {
    }

    override fun onInterstitialDisplayed(ad: Ad) {
    }

    override fun onAdLoaded(ad: Ad) {
        Log.e("NLog", "Loaded Successfully")
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.e("NLog", "Loaded Error : " + adError.errorMessage)
    }
}
