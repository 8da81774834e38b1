/*
 * Click handler that hands PlayVideoTwoAction to a PermissionRequest for WRITE_EXTERNAL_STORAGE,
 * which is then asked of the host activity.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.view.View;

import app.util.PermissionRequest;

class PlayVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    PlayVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Initialize and request permissions
        final PlayVideoTwoAction action = new PlayVideoTwoAction(this);
        // The request is kept in the fragment's permissionHelper, so the next click on any such
        // handler replaces it; requestCode comes from the fragment.
        fragment.permissionHelper = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, action, fragment.requestCode);
        fragment.permissionHelper.requestPermissions(fragment.getActivity());
    }
}
