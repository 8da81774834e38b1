package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Shares the slot 0 file through MediaUtils.shareMedia, despite the Open name.
 */
class OpenVideoZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    OpenVideoZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // pageUrl is null until DownloadVideoZeroAction has run.
        MediaUtils.shareMedia(fragment.pageUrl, fragment.getActivity());
    }
}
