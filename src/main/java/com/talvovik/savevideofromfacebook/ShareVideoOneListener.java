package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 1 file through MediaUtils.openMediaFile, despite the Share name.
 */
class ShareVideoOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // videoUrl is set only by DownloadVideoOneAction.
        MediaUtils.openMediaFile(fragment.videoUrl, fragment.getActivity());
    }
}
