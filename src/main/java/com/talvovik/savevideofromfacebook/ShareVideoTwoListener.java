package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 2 file through MediaUtils.shareMedia.
 */
class ShareVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // m3u8Path3 is set only by DownloadVideoTwoAction.
        MediaUtils.shareMedia(fragment.m3u8Path3, fragment.getActivity());
    }
}
