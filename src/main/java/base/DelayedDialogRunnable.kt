package base

import android.app.Dialog
import com.zenrevia.digitalclock.widget.activity.MainActivity

/** Runs after the ads progress dialog's delay; action 3 closes it and shows the loaded interstitial. */
class DelayedDialogRunnable(
    private val dialog: Dialog,
    private val action: Int,
    private val activity: MainActivity
) : Runnable {
    override fun run() {
        if (action == 3) {
            dialog.dismiss()
            val interstitialAd = activity.interstitialAd
            if (interstitialAd != null && interstitialAd.isAdLoaded) {
                interstitialAd.show()
            }
        }
    }
}
