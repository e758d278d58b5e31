/*
 * Sends the user to the premium app's store listing, whose package is this app's package name
 * without a trailing .free.
 */
package com.zenrevia.digitalclock.widget.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.zenrevia.digitalclock.widget.free.R

/** The premium offer: one button opens the store page of the premium app. */
class PremiumVersionActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_version)
        findViewById<View>(R.id.activity_premium_version_tv_get)!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // a.b.free gives a.b; a name without that ending stays as it is.
        val premiumPackage = packageName.removeSuffix(".free")
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$premiumPackage")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$premiumPackage")))
        }
    }
}
