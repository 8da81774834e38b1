/*
 * Holds one snapshot of a download's progress, read by DownloadQueueUpdater, and writes it into
 * that updater's row views. The updater posts each instance with runOnUiThread, so the views
 * change only on the main thread.
 */
package com.talvovik.savevideofromfacebook;

import app.util.MediaUtils;

//handling ui job
class DownloadProgressUpdater implements Runnable {
    final String title;
    final String path;
    final int totalBytes;
    final int percent;
    final DownloadQueueUpdater owner;

    DownloadProgressUpdater(DownloadQueueUpdater owner, String title, String path, int percent, int totalBytes) {
        this.owner = owner;
        this.title = title;
        this.path = path;
        this.percent = percent;
        this.totalBytes = totalBytes;
    }

    /**
     * A title longer than maxTitleLength, which is 19, keeps only its first 19 characters.
     */
    @Override
    public void run() {
        // set values to the layout items
        owner.titleView.setText(title.length() > owner.adapter.maxTitleLength ? title.substring(0, owner.adapter.maxTitleLength) : title);
        owner.pathView.setText(path);
        owner.sizeView.setText(MediaUtils.formatProgress(percent,totalBytes));
        owner.percentView.setText(String.valueOf(percent) + "%");
        owner.progressBar.setProgress(percent);
    }
}
