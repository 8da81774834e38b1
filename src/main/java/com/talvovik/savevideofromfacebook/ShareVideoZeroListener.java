package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 0 file through MediaUtils.shareMedia.
 */
class ShareVideoZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path1 is null until DownloadVideoZeroAction has run.
        MediaUtils.shareMedia(fragment.m3u8Path1, fragment.getActivity());
    }
}
