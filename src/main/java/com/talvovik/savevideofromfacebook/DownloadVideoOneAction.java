package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

import app.util.MediaUtils;

/**
 * Starts downloading m3u8List entry 1 into a new timestamped .mp4 file, with progress shown in row
 * 2.
 */
class DownloadVideoOneAction implements Runnable {
    final DownloadVideoOneListener listener;

    DownloadVideoOneAction(DownloadVideoOneListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Row 2 swaps its download button for its progress bar before the task starts.
        listener.fragment.downloadRow2.setVisibility(View.GONE);
        listener.fragment.progressRow2.setVisibility(View.VISIBLE);
        // The path is kept in m3u8Path2 because the cancel, delete, share and open handlers for
        // slot 1 read it from there.
        listener.fragment.m3u8Path2 = listener.fragment.getDownloadFolder()
                + File.separator + MediaUtils.createTimestampFileName() + ".mp4";
        // A max of 100 means the task is expected to report progress as a percentage.
        listener.fragment.progressBar2.setMax(100);
        listener.fragment.progressBar2.setProgress(0);
        listener.fragment.m3u8Task2 = new DownloadTask(listener.fragment, listener.fragment.progressRow2,
                listener.fragment.finalRow2, listener.fragment.m3u8Path2,
                listener.fragment.progressBar2, listener.fragment.progressText2);
        // The task is kept in m3u8Task2 so the cancel handlers can stop it.
        listener.fragment.m3u8Task2.execute(listener.fragment.m3u8List.get(1), "get", "");
    }
}
