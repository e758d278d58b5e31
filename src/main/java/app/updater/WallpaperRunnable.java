/*
 * Shows a wallpaper download's outcome only when the runnable is executed, for example when posted
 * to the UI thread. It hands the captured success flag, activity and three text views to
 * DownloadResultDialog.showDownloadResult. The flag is a shared BooleanRef object rather than a
 * copied boolean, so the callee sees whatever value it holds at run time.
 */
package app.updater;

import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import com.zenrevia.digitalclock.widget.activity.DownloadResultDialog;
import com.zenrevia.digitalclock.widget.activity.DownloadWallpaperActivity;

/**
 * Shows the wallpaper download result in the given text views.
 */
public final class WallpaperRunnable implements Runnable {

    public final int mode;
    public final Ref.BooleanRef downloadSucceeded;
    public final DownloadWallpaperActivity wallpaperActivity;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView okView;

    public WallpaperRunnable(Ref.BooleanRef downloadSucceeded,
                     DownloadWallpaperActivity wallpaperActivity,
                     TextView titleView,
                     TextView messageView,
                     TextView okView,
                     int mode) {
        this.mode = mode;
        this.downloadSucceeded = downloadSucceeded;
        this.wallpaperActivity = wallpaperActivity;
        this.titleView = titleView;
        this.messageView = messageView;
        this.okView = okView;
    }

    @Override
    public final void run() {
        // Every mode, 0 or any other, makes the same call with the same arguments, so the mode
        // does not change the result.
        switch (mode) {
            default: {
                DownloadResultDialog.showDownloadResult(downloadSucceeded, wallpaperActivity, titleView, messageView, okView);
                return;
            }
            case 0: {
                DownloadResultDialog.showDownloadResult(downloadSucceeded, wallpaperActivity, titleView, messageView, okView);
                return;
            }
        }
    }
}
