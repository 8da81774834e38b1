package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 1 file through MediaUtils.shareMedia, despite the Open name.
 */
class OpenVideoOneListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoOneListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // videoUrl is set only by DownloadVideoOneAction.
        MediaUtils.shareMedia(fragment.videoUrl, fragment.getActivity());
    }
}
