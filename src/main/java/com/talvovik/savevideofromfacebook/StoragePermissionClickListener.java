/*
 * Asks for external storage write access when its preference is clicked, and gives
 * PermissionGrantedRunnable as the action that opens the directory chooser once access is granted.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.support.v7.preference.Preference;

import app.util.PermissionRequest;

class StoragePermissionClickListener implements Preference.OnPreferenceClickListener {

    final SettingsFragment settings;

    StoragePermissionClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        PermissionGrantedRunnable grantedRun = new PermissionGrantedRunnable(this);

        // The permission result has to be routed back with this same request code.
        settings.permissionHelper= new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},grantedRun,settings.permissionRequestCode);
        // The helper is stored on the fragment before the request is sent, so it is in place when
        // the answer is forwarded through SettingsActivity.
        settings.permissionHelper.requestPermissions(settings.getActivity());
        return true;

    }
}
