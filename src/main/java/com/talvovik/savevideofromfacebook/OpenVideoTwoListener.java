package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 2 file through MediaUtils.openMediaFile.
 */
class OpenVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path3 is set only by DownloadVideoTwoAction.
        MediaUtils.openMediaFile(fragment.m3u8Path3, fragment.getActivity());
    }
}
