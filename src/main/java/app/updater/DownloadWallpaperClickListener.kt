/*
 * Handles clicks in the wallpaper download activity by action code. Action 0 finishes the
 * activity. Action 1 dismisses the completion dialog and, when every ad condition holds, shows a
 * loading dialog that DelayedDialogDismisser handles one second later. Any other code dismisses
 * the completion dialog and finishes.
 */
package app.updater

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.device.ColorPalette
import com.bumptech.glide.Glide
import com.zenrevia.digitalclock.widget.activity.DownloadWallpaperActivity
import com.zenrevia.digitalclock.widget.free.R
import dialog.DelayedDialogDismisser

class DownloadWallpaperClickListener(@JvmField val activity: DownloadWallpaperActivity, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            when (action) {
                0 -> {
                    finish()
                }
                1 -> {
                    completedDialog.dismiss()
                    // activityRef must be set, or this throws before any dialog appears.
                    val appContext = activityRef!!
                    // All must hold: the package name matches the fixed name, the network is Wi‑Fi
                    // or cellular, interstitialAd is non-null and no ad was requested yet.
                    if (ColorPalette.isFreeWidgetApp(appContext)!! && ColorPalette.isNetworkAvailable(appContext) && (interstitialAd != null && !adRequested)) {
                        val progressDialog = Dialog(appContext)
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        // The user cannot close this dialog; only the delayed
                        // DelayedDialogDismisser posted below can act on it.
                        progressDialog.setCancelable(false)
                        progressDialog.setCanceledOnTouchOutside(false)
                        progressDialog.setContentView(R.layout.custom_ads_progress_dialog)
                        val loadingImage = progressDialog.findViewById<View>(R.id.progress_image) as ImageView
                        val loadingMessage = progressDialog.findViewById<View>(R.id.textView_message) as TextView
                        loadingMessage.visibility = View.VISIBLE
                        loadingMessage.text = resources.getString(R.string.feedback_activity_showing_ads)
                        // Glide loads the loading-ring drawable, resolved through ResourcesCompat,
                        // into the dialog's image view.
                        Glide.with(appContext).load(ResourcesCompat.getDrawable(resources, R.drawable.ic_loading_ring, null)).into(loadingImage)

                        progressDialog.show()

                        // Runs after one second
                        Handler().postDelayed(DelayedDialogDismisser(progressDialog, 2, this), 1000)
                        // Set after posting, so later action 1 clicks skip this branch while
                        // adRequested stays true.
                        adRequested = true
                    }
                }
                else -> {
                    // Unlike action 1, this path closes the activity right after the dialog.
                    completedDialog.dismiss()
                    finish()
                }
            }
        }
    }
}
