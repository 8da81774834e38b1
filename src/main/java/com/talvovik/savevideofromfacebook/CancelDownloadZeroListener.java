package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

/**
 * Cancels the slot 0 download, hides its row and deletes the partial file at pageUrl.
 */
class CancelDownloadZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CancelDownloadZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no running task, the click does nothing at all.
        if (fragment.imageTask != null) {
            fragment.imageTask.cancel(true);
            // Clearing the field makes a second click a no-op.
            fragment.imageTask = null;
            fragment.m3u8Row1.setVisibility(View.GONE);
            File file = new File(fragment.pageUrl);
            if (file.exists()) {
                // If the delete fails, the result is ignored.
                boolean deleted = file.delete();
            }
        }
    }
}
