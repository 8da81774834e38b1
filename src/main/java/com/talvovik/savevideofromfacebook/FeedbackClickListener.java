/*
 * Opens an email composer for feedback when its preference is clicked, with the app's package name
 * as the subject.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.widget.Toast;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment settings;

    FeedbackClickListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        try {

            Intent i = new Intent(Intent.ACTION_SENDTO);
            // The package name is URI-encoded so its characters cannot break the mailto query.
            i.setData(Uri.parse("mailto:feedback@apps.example?subject=" + Uri.encode(settings.getActivity().getPackageName())));
            settings.startActivity(i);


        } catch (Exception e) {
            // Reached mainly when no app handles ACTION_SENDTO, since startActivity then throws
            // ActivityNotFoundException.
            Toast.makeText(settings.getActivity(), "Sorry, no email app is installed.", Toast.LENGTH_LONG).show();
        }

        return true;

    }
}
