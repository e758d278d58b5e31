package dialog

import android.app.Dialog
import com.zenrevia.digitalclock.widget.activity.DownloadWallpaperActivity

/** Runs after the ads progress dialog's delay; action 2 closes it and shows the loaded interstitial. */
class DelayedDialogDismisser(
    private val dialog: Dialog,
    private val action: Int,
    private val activity: DownloadWallpaperActivity
) : Runnable {
    override fun run() {
        if (action == 2) {
            dialog.dismiss()
            val interstitialAd = activity.interstitialAd
            if (interstitialAd != null && interstitialAd.isAdLoaded) {
                interstitialAd.show()
            }
        }
    }
}
