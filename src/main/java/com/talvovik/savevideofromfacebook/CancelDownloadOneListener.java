/*
 * Click handler for the second download row that acts only while a task is stored in m3u8Task2, so
 * a click with no running slot 1 download changes nothing.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

/**
 * Cancels the slot 1 download, hides its row and deletes the partial file at m3u8Path2.
 */
class CancelDownloadOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CancelDownloadOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.m3u8Task2 != null) {
            fragment.m3u8Task2.cancel(true);
            // Clearing the field makes a repeat click a no-op and keeps the cancel-all handler
            // from cancelling this task again.
            fragment.m3u8Task2 = null;
            fragment.m3u8Row2.setVisibility(View.GONE);
            File file = new File(fragment.m3u8Path2);
            // The exists check skips deletion when no file has been written at the path yet.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
