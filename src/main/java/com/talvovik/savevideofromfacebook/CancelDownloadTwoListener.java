/*
 * Click handler for the third download row that acts only while a task is stored in m3u8Task3, so
 * a click with no running slot 2 download changes nothing.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

import java.io.File;

/**
 * Cancels the slot 2 download, hides its row and deletes the partial file at m3u8Path3.
 */
class CancelDownloadTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CancelDownloadTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.m3u8Task3 != null) {
            fragment.m3u8Task3.cancel(true);
            // Clearing the field makes a repeat click a no-op and keeps the cancel-all handler
            // from cancelling this task again.
            fragment.m3u8Task3 = null;
            fragment.m3u8Row3.setVisibility(View.GONE);
            File file = new File(fragment.m3u8Path3);
            // The exists check skips deletion when no file has been written at the path yet.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
