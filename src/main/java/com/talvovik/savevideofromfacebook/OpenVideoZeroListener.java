package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 0 file through MediaUtils.openMediaFile.
 */
class OpenVideoZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path1 is null until DownloadVideoZeroAction has run.
        MediaUtils.openMediaFile(fragment.m3u8Path1, fragment.getActivity());
    }
}
