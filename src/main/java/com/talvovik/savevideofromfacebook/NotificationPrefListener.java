/*
 * Saves the general notification switch into the preferences file named by pref_appname, under
 * pref_notification, the key MainActivity checks at startup before posting its notification.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;

class NotificationPrefListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment settings;

    NotificationPrefListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // Requires a Boolean new value; returning true below lets the preference keep its own
        // state as well.
        Boolean enabled = (Boolean) newValue;
        SharedPreferences sf = settings.getActivity().getSharedPreferences(settings.getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sf.edit();
        e.putBoolean(settings.getResources().getString(R.string.pref_notification), enabled);
        e.apply();
        return true;

    }
}
