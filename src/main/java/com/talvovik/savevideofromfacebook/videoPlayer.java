/*
 * Plays one video in a VideoView, taking its address from the "vid" intent extra and showing a
 * cancelable buffering dialog until playback is ready. onCreate must create progressDialog before
 * calling playVideo, because both failure paths in playVideo dismiss it. When setup throws or the
 * player reports an error, the activity closes and passes the same address to
 * MediaUtils.streamVideo as a fallback.
 */
package com.talvovik.savevideofromfacebook;

import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import ads.AdHelper;
import app.util.MediaUtils;

public class videoPlayer extends AppCompatActivity {

    /**
     * Dismissed by the prepared listener and the error paths; it is replaced each time onCreate
     * runs.
     */
    ProgressDialog progressDialog;

    VideoView videoView;
    /**
     * Set once in onCreate from the "vid" extra and reused by both fallback paths.
     */
    private String videoUrl = "";


    private void playVideo() {

        try {

            // The translucent window format is set before the video surface is attached.
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            // Uri.parse does not validate its input, so a bad address surfaces later through the
            // error listener rather than as an exception here.
            Uri video = Uri.parse(videoUrl);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(video);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            // A video that can't be played is reported here, not thrown: the same fallback as below.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    finish();
                    MediaUtils.streamVideo(videoUrl, videoPlayer.this);
                    // Returning true marks the error as handled, so the player does not go on to
                    // call a completion listener.
                    return true;
                }
            });


        } catch (Exception e) {
            progressDialog.dismiss();
            System.out.println("Video Play Error :" + e.toString());
            // finish only marks the activity to close, so streamVideo still runs after it;
            // streamVideo's own failure is caught so this path cannot throw.
            finish();
            try {
                MediaUtils.streamVideo(videoUrl, this);
            }catch (Exception ex){
                ex.getStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videoview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        AdHelper.addBannerAd(this,((LinearLayout) findViewById(R.id.admob_ads)));

        if (getIntent().hasExtra("vid")) {
            videoUrl = getIntent().getStringExtra("vid");
        }

        videoView = (VideoView) findViewById(R.id.videoView);
        progressDialog = ProgressDialog.show(this, "", "Buffering video...", true);
        // Cancelable, so the user can dismiss the buffering dialog with back while playback setup
        // continues.
        progressDialog.setCancelable(true);
        playVideo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow closes the player.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
