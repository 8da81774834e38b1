/*
 * Shares a promotional text with the app's store link, built from its package name, through
 * MediaUtils.shareText when the preference is clicked; returning true marks the click as handled.
 */
package com.talvovik.savevideofromfacebook;

import android.support.v7.preference.Preference;

import app.util.MediaUtils;

class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settings;

    ShareAppClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        MediaUtils.shareText(
                "best downloader for #androidapps #twitter \n https://play.google.com/store/apps/details?id=" +
                        settings.getActivity().getPackageName() + " \n",settings.getActivity());
        return true;

    }
}
