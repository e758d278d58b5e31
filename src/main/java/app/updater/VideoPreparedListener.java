package app.updater;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** Starts the user guide video once it is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoView videoView_3;

    public VideoPreparedListener(VideoView videoView_3) {
        this.videoView_3 = videoView_3;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        VideoView videoView = videoView_3;
        Intrinsics.checkNotNullParameter(videoView, "$vvUserGuide");
        videoView.start();
    }
}
