package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

import app.util.MediaUtils;

/**
 * Starts downloading m3u8List entry 2 into a new timestamped .mp4 file, with progress shown in row
 * 3.
 */
class DownloadVideoTwoAction implements Runnable {
    final DownloadVideoTwoListener listener;

    DownloadVideoTwoAction(DownloadVideoTwoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Row 3 swaps its download button for its progress bar before the task starts.
        listener.fragment.downloadRow3.setVisibility(View.GONE);
        listener.fragment.progressRow3.setVisibility(View.VISIBLE);
        // The path is kept in m3u8Path3 because the cancel, delete, share and open handlers for
        // slot 2 read it from there.
        listener.fragment.m3u8Path3 = listener.fragment.getDownloadFolder()
                + File.separator + MediaUtils.createTimestampFileName() + ".mp4";
        // A max of 100 means the task is expected to report progress as a percentage.
        listener.fragment.progressBar3.setMax(100);
        listener.fragment.progressBar3.setProgress(0);
        listener.fragment.m3u8Task3 = new DownloadTask(listener.fragment, listener.fragment.progressRow3,
                listener.fragment.finalRow3, listener.fragment.m3u8Path3,
                listener.fragment.progressBar3, listener.fragment.progressText3);
        // The task is kept in m3u8Task3 so the cancel handlers can stop it.
        listener.fragment.m3u8Task3.execute(listener.fragment.m3u8List.get(2), "get", "");
    }
}
