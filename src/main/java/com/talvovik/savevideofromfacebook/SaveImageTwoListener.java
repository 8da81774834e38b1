/*
 * Click handler that wraps SaveImageTwoAction in a PermissionRequest for WRITE_EXTERNAL_STORAGE
 * and asks the host activity for it.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.view.View;

import app.util.PermissionRequest;

class SaveImageTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    SaveImageTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final SaveImageTwoAction action = new SaveImageTwoAction(this);
        // Each click builds a fresh action and request, overwriting the fragment's
        // permissionHelper and reusing its requestCode.
        fragment.permissionHelper = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, action, fragment.requestCode);
        fragment.permissionHelper.requestPermissions(fragment.getActivity());

    }
}
