/*
 * On each click, builds a fresh PermissionRequest for WRITE_EXTERNAL_STORAGE with the owner's
 * permissionRequestCode and starts the request. The request is stored in owner.permissionHelper,
 * replacing any earlier one. Its granted action, FileListPermissionGrantedRunnable, opens the
 * owner's directory chooser.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.view.View;

import app.util.PermissionRequest;

class PermissionRequestListener implements View.OnClickListener {
    final recyclerview owner;

    PermissionRequestListener(recyclerview owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        FileListPermissionGrantedRunnable grantedRun = new FileListPermissionGrantedRunnable(this);
        owner.permissionHelper = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantedRun, owner.permissionRequestCode);
        owner.permissionHelper.requestPermissions(owner);
    }
}
