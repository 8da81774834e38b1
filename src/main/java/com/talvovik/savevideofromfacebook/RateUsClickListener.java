package com.talvovik.savevideofromfacebook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;

/**
 * Opens this app's store page in the store app, or on the web when no store app handles it.
 */
class RateUsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settings;

    RateUsClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // getActivity() is null while the fragment is detached, and this line would then throw.
        String packageName = settings.getActivity().getPackageName();
        try {
            // A "market:" link opens only in a store app. Without one, ActivityNotFoundException
            // leads to the web page instead.
            settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Returning true marks the click as handled.
        return true;
    }
}
