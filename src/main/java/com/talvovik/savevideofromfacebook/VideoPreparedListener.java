package com.talvovik.savevideofromfacebook;

import android.media.MediaPlayer;

/**
 * Closes the buffering dialog and starts playback once the video is ready.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final videoPlayer player;

    VideoPreparedListener(videoPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // progressDialog must be set before preparing finishes. The dialog is closed first so it
        // doesn't stay over the playing video.
        player.progressDialog.dismiss();
        player.videoView.start();
    }
}
