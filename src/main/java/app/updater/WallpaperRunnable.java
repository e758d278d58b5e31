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
    public final Ref.BooleanRef kotlinRefBool;
    public final DownloadWallpaperActivity wallpaperActivity;
    public final TextView textView;
    public final TextView textView_2;
    public final TextView textView_3;

    public WallpaperRunnable(Ref.BooleanRef kotlinRefBool,
                     DownloadWallpaperActivity wallpaperActivity,
                     TextView textView,
                     TextView textView_2,
                     TextView textView_3,
                     int mode) {
        this.mode = mode;
        this.kotlinRefBool = kotlinRefBool;
        this.wallpaperActivity = wallpaperActivity;
        this.textView = textView;
        this.textView_2 = textView_2;
        this.textView_3 = textView_3;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                DownloadResultDialog.showDownloadResult(kotlinRefBool, wallpaperActivity, textView, textView_2, textView_3);
                return;
            }
            case 0: {
                DownloadResultDialog.showDownloadResult(kotlinRefBool, wallpaperActivity, textView, textView_2, textView_3);
                return;
            }
        }
    }
}
