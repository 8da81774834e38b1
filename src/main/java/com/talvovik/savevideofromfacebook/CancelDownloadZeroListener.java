/*
 * Click handler for the first download row that acts only while a task is stored in m3u8Task1, so
 * a click with no running slot 0 download changes nothing at all.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

/**
 * Cancels the slot 0 download, hides its row and deletes the partial file at m3u8Path1.
 */
class CancelDownloadZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CancelDownloadZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.m3u8Task1 != null) {
            fragment.m3u8Task1.cancel(true);
            // Clearing the field makes a repeat click a no-op and keeps the cancel-all handler
            // from cancelling this task again.
            fragment.m3u8Task1 = null;
            fragment.m3u8Row1.setVisibility(View.GONE);
            File file = new File(fragment.m3u8Path1);
            // The exists check skips deletion when no file has been written at the path yet.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
