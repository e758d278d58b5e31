package app.updater;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.zenrevia.digitalclock.widget.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/** Restarts the user guide video when it completes. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoView videoView_2;

    public VideoCompletionListener(VideoView videoView_2) {
        this.videoView_2 = videoView_2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        VideoView videoView = videoView_2;
        Intrinsics.checkNotNullParameter(videoView, "$vvUserGuide");
        videoView.start();
    }
}
