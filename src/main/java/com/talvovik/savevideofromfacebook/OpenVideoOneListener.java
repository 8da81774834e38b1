package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 1 file through MediaUtils.openMediaFile.
 */
class OpenVideoOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path2 is set only by DownloadVideoOneAction.
        MediaUtils.openMediaFile(fragment.m3u8Path2, fragment.getActivity());
    }
}
