package com.talvovik.savevideofromfacebook;

import android.view.View;

import app.util.MediaUtils;

/**
 * Opens the slot 0 file through MediaUtils.openMediaFile, despite the Share name.
 */
class ShareVideoZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    ShareVideoZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // pageUrl is null until DownloadVideoZeroAction has run.
        MediaUtils.openMediaFile(fragment.pageUrl, fragment.getActivity());
    }
}
