/*
 * Click handler that starts the slot 2 video download by wrapping DownloadVideoTwoAction in a
 * PermissionRequest for write access to external storage.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.view.View;

import app.util.PermissionRequest;

class DownloadVideoTwoListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    DownloadVideoTwoListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DownloadVideoTwoAction action = new DownloadVideoTwoAction(this);
        // The request replaces any earlier one in the fragment's permissionHelper and carries the
        // fragment's requestCode; here the action is only handed over, not run.
        fragment.permissionHelper = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, action, fragment.requestCode);
        fragment.permissionHelper.requestPermissions(fragment.getActivity());
    }
}
