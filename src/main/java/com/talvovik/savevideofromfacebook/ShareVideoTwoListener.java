package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 2 file through MediaUtils.openMediaFile, despite the Share name.
 */
class ShareVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // videoTitle is set only by DownloadVideoTwoAction.
        MediaUtils.openMediaFile(fragment.videoTitle, fragment.getActivity());
    }
}
