package com.talvovik.savevideofromfacebook;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;

/**
 * Opens the developer's other apps in the store app, or on the web when no store app handles it.
 */
class MoreAppClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settings;

    MoreAppClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The developer name is put into the query as it is, without encoding.
        String developer = settings.getResources().getString(R.string.developer);
        try {
            // A "market:" link opens only in a store app. Without one, startActivity throws
            // ActivityNotFoundException and the web search opens instead.
            settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developer)));
        } catch (ActivityNotFoundException anfe) {
            settings.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + developer)));
        }
        // Returning true marks the click as handled.
        return true;
    }
}
