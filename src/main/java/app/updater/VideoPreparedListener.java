/*
 * Begins playback of the captured video as soon as its media is prepared, so the clip starts
 * without user action. The player argument is ignored.
 */
package app.updater;

import android.media.MediaPlayer;
import android.widget.VideoView;


import kotlin.jvm.internal.Intrinsics;

/** Starts the user guide video once it is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoView videoView;

    public VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(videoView, "$vvUserGuide");
        videoView.start();
    }
}
