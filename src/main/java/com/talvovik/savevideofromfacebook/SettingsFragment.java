/*
 * Builds a settings screen from an XML preference resource and ties each entry to a click or
 * change listener. It keeps the chosen save directory in a private SharedPreferences file and
 * shows that directory as the path entry's summary. onCreatePreferences sets pref and folderName
 * first, then asks for storage write permission with a PathSummaryUpdater callback that calls back
 * into resolveDirectoryPath. resolveDirectoryPath falls back to a folder under external storage
 * and saves it when no directory is stored yet. A directory picked in the chooser arrives in
 * onActivityResult, which overwrites both the stored value and the summary.
 */
package com.talvovik.savevideofromfacebook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.widget.Toast;

import java.io.File;

import app.util.PermissionRequest;
import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * These entries are looked up by key in onCreatePreferences and stay null until then, so any
     * listener or callback that reads them relies on that method having run.
     */
    Preference rateUsPref ;
    Preference shareAppPref;
    Preference moreAppPref ;
    Preference pathPref ;
    Preference contactPref ;
    /**
     * Holds the last directory returned by resolveDirectoryPath; PathSummaryUpdater assigns it as
     * well.
     */
    String selectedPath ;
    String folderName;
    /**
     * A final int with a constant initializer is a constant expression, which lets
     * onRequestPermissionsResult use it as a case label; chooserRequestCode is not final and could
     * not be used that way.
     */
    final int permissionRequestCode = 1920;
    int chooserRequestCode = 198;
    PermissionRequest permissionHelper;
    SharedPreferences pref;
    /**
     * Opens the directory chooser with a config that offers the foldername string as a new folder
     * name, lets the user edit that name and accepts read-only folders; the result comes back to
     * onActivityResult under chooserRequestCode.
     */
    void openDirectoryChooser(){
        Intent chooserIntent = new Intent(getActivity(), DirectoryChooserActivity.class);
        final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                .newDirectoryName(getResources().getString(R.string.foldername))
                .allowReadOnlyDirectory(true)
                .allowNewDirectoryNameModification(true)
                .build();
        chooserIntent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);
        startActivityForResult(chooserIntent, chooserRequestCode );
    }
    /**
     * Returns the stored directory when one is saved; otherwise it builds the default, creates it
     * and saves it, so later calls take the first branch. It reads pref and folderName, both set
     * in onCreatePreferences.
     */
    String resolveDirectoryPath(){
        // "DEFAULT" is the fallback for a missing key, so a stored value that is literally
        // "DEFAULT" is treated as unset too.
        if (!pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT").equals("DEFAULT")) {

            selectedPath = pref.getString(getResources().getString(R.string.pref_dir), "DEFAULT");

        } else {

            selectedPath = Environment.getExternalStorageDirectory() + File.separator
                    + folderName;

            // mkdir makes only the last path element; the path below is saved and returned whether
            // or not that succeeds.
            if (!new File(selectedPath).exists()) {
                new File(selectedPath).mkdir();
            }

            // Saving the default means the next call reads it back instead of rebuilding it; apply
            // writes in the background, and any exception is swallowed so the computed path is
            // still returned.
            try {
                SharedPreferences.Editor editer = pref.edit();
                editer.putString(getResources().getString(R.string.pref_dir), selectedPath);
                editer.apply();

            } catch (Exception ignored) {
            }

        }
        return selectedPath;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

         // Only a chooser result that carries a selected directory is acted on; a cancelled
         // chooser leaves the stored directory and the summary unchanged.
         if (requestCode == chooserRequestCode) {
            if(resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
                // This local opens the same preferences file, by name and mode, as the pref field,
                // so resolveDirectoryPath sees the new value on its next call.
                SharedPreferences pref = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
                SharedPreferences.Editor editer = pref.edit();
                editer.putString(getResources().getString(R.string.pref_dir), data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
                editer.apply();
                pathPref.setSummary(data.getStringExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR));
             }
         }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preference);
        rateUsPref = findPreference("rateus");
        shareAppPref = findPreference("sharethisapp");
        moreAppPref = findPreference("moreapp");
        pathPref = findPreference("path");
        contactPref = findPreference("contactme");
        // pref and folderName are set before the permission request below, because its
        // PathSummaryUpdater callback calls resolveDirectoryPath, which reads both.
        pref = getActivity().getSharedPreferences(getResources().getString(R.string.pref_appname), Context.MODE_PRIVATE);
        folderName = getResources().getString(R.string.foldername);
        PathSummaryUpdater callback = new PathSummaryUpdater(this);

        permissionHelper = new PermissionRequest(new String [] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        },callback,permissionRequestCode);

        // The permission request is issued every time the preference screen is created, not only
        // the first time.
        permissionHelper.requestPermissions(getActivity());

         SwitchPreferenceCompat notificationSwitch = (SwitchPreferenceCompat) findPreference(getResources().getString(R.string.pref_notification));
        // The same string resource serves as the preference key and the SharedPreferences key;
        // when nothing is stored, the switch starts on.
        notificationSwitch.setChecked(pref.getBoolean(getString(R.string.pref_notification),true));
        notificationSwitch.setOnPreferenceChangeListener(new NotificationPrefListener(this));

        final SwitchPreferenceCompat downloaderSwitch = (SwitchPreferenceCompat) findPreference(getResources().getString(R.string.pref_notificationdownloader));
        downloaderSwitch.setChecked(pref.getBoolean(getString(R.string.pref_notificationdownloader),true));
        downloaderSwitch.setOnPreferenceChangeListener(new DownloaderNotificationPrefListener(this));

        // Each listener receives the fragment itself, which gives it access to the fragment's
        // fields and methods.
        pathPref.setOnPreferenceClickListener(new StoragePermissionClickListener(this));
        rateUsPref.setOnPreferenceClickListener(new RateUsClickListener(this));
        shareAppPref.setOnPreferenceClickListener(new ShareAppClickListener(this));
        moreAppPref.setOnPreferenceClickListener(new MoreAppClickListener(this));
        contactPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permissionRequestCode is handled; any other code passes through the switch with no
        // action.
        switch (requestCode) {
            // Only index 0 is checked, which matches the single permission requested in
            // onCreatePreferences.
            case permissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Reopen this activity so it loads it's files again
                    getActivity().startActivity(getActivity().getIntent());

                } else {
                    // The same long toast appears whether the permission was denied or the request
                    // was cancelled and the arrays are empty.
                    Toast.makeText(
                            getActivity(),
                            "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
