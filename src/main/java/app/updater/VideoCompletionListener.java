/*
 * Restarts the captured video each time playback finishes, so the clip loops until it is stopped
 * elsewhere. The media player argument is not used.
 */
package app.updater;

import android.media.MediaPlayer;
import android.widget.VideoView;


import kotlin.jvm.internal.Intrinsics;

/** Restarts the user guide video when it completes. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(videoView, "$vvUserGuide");
        videoView.start();
    }
}
