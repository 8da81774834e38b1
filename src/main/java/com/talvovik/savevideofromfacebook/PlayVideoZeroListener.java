/*
 * Click handler that hands PlayVideoZeroAction to a PermissionRequest for WRITE_EXTERNAL_STORAGE,
 * which is then asked of the host activity.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.view.View;

import app.util.PermissionRequest;

class PlayVideoZeroListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    PlayVideoZeroListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final PlayVideoZeroAction action = new PlayVideoZeroAction(this);
        // The request is kept in the fragment's permissionHelper, so the next click on any such
        // handler replaces it.
        fragment.permissionHelper = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, action, fragment.requestCode);
        fragment.permissionHelper.requestPermissions(fragment.getActivity());
    }
}
