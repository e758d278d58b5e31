/*
 * Fills and shows the download result dialog. On success it hides the activity's control layout,
 * shows its open-image layout and names the folder the wallpaper was saved in; on failure it shows
 * a generic error. Either way the OK text gets DownloadWallpaperClickListener action 1.
 */
package com.zenrevia.digitalclock.widget.activity

import android.view.View
import android.widget.TextView
import app.updater.DownloadWallpaperClickListener
import com.zenrevia.digitalclock.widget.free.R
import kotlin.jvm.internal.Ref

object DownloadResultDialog {
    @JvmStatic
    fun showDownloadResult(downloadSucceeded: Ref.BooleanRef, activity: DownloadWallpaperActivity, tvTitle: TextView, tvMsg: TextView, tvOK: TextView) {
        // The flag is read through its element, so the caller's value at the time of this call
        // decides.
        if (downloadSucceeded.element) {
            activity.controlLayout.visibility = View.GONE
            activity.openImageLayout.visibility = View.VISIBLE
            tvTitle.text = activity.resources.getString(R.string.download_completed)
            tvMsg.text = (activity.resources.getString(R.string.wallpaper_saved_in) + " " + activity.savedImageDir)
        } else {
            tvTitle.text = activity.resources.getString(R.string.error)
            tvMsg.text = activity.resources.getString(R.string.something_wrong)
        }
        tvOK.setOnClickListener(DownloadWallpaperClickListener(activity, 1))
        activity.completedDialog.show()
    }
}
