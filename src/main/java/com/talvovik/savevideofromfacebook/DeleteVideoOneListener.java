/*
 * Deletes the downloaded slot 1 video at m3u8Path2 and hides its row, confirming with a short
 * toast when deletion works.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteVideoOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    DeleteVideoOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        File file = new File(fragment.m3u8Path2);
        // When no file exists at the path nothing happens, and the row stays visible.
        if (file.exists()) {
            boolean deleted = file.delete();
            // The row is hidden even when delete returns false; only the toast depends on that
            // result and on visibility.
            fragment.m3u8Row2.setVisibility(View.GONE);
            if (fragment.isVisible() && deleted) {
                Toast.makeText(fragment.getContext(), "File has been deleted!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
