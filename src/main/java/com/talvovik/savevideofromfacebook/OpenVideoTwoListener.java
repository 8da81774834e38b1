package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 2 file through MediaUtils.shareMedia, despite the Open name.
 */
class OpenVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // videoTitle is set only by DownloadVideoTwoAction.
        MediaUtils.shareMedia(fragment.videoTitle, fragment.getActivity());
    }
}
