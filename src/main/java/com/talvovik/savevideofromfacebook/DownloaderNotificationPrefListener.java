/*
 * Copies a toggled downloader-notification setting into the app's private preferences file named
 * by pref_appname, under the pref_notificationdownloader key.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;

class DownloaderNotificationPrefListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment settings;

    DownloaderNotificationPrefListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // The new value must be a Boolean, as a switch or checkbox preference gives, or the cast
        // throws.
        Boolean enabled = (Boolean) newValue;
        SharedPreferences sf = settings.getActivity().getSharedPreferences(settings.getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sf.edit();
        e.putBoolean(settings.getResources().getString(R.string.pref_notificationdownloader), enabled);
        e.apply();
        // Returning true lets the preference keep the change; apply writes to disk in the
        // background.
        return true;

    }
}
