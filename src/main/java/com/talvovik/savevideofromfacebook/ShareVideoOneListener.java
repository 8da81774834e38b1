package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 1 file through MediaUtils.shareMedia.
 */
class ShareVideoOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path2 is set only by DownloadVideoOneAction.
        MediaUtils.shareMedia(fragment.m3u8Path2, fragment.getActivity());
    }
}
