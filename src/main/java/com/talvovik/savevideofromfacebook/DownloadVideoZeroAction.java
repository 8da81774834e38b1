package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

import app.util.MediaUtils;

/**
 * Starts downloading m3u8List entry 0 into a new timestamped .mp4 file, with progress shown in row
 * 1.
 */
class DownloadVideoZeroAction implements Runnable {
    final DownloadVideoZeroListener listener;

    DownloadVideoZeroAction(DownloadVideoZeroListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Row 1 swaps its download button for its progress bar before the task starts.
        listener.fragment.downloadRow1.setVisibility(View.GONE);
        listener.fragment.progressRow1.setVisibility(View.VISIBLE);
        // The path is kept in m3u8Path1 because the cancel, delete, share and open handlers for slot
        // 0 read it from there.
        listener.fragment.m3u8Path1 = listener.fragment.getDownloadFolder()
                + File.separator + MediaUtils.createTimestampFileName() + ".mp4";
        // A max of 100 means the task is expected to report progress as a percentage.
        listener.fragment.progressBar1.setMax(100);
        listener.fragment.progressBar1.setProgress(0);
        listener.fragment.m3u8Task1 = new DownloadTask(listener.fragment, listener.fragment.progressRow1,
                listener.fragment.finalRow1, listener.fragment.m3u8Path1,
                listener.fragment.progressBar1, listener.fragment.progressText1);
        // The task is kept in m3u8Task1 so the cancel handlers can stop it.
        listener.fragment.m3u8Task1.execute(listener.fragment.m3u8List.get(0), "get", "");
    }
}
