/*
 * Hosts SettingsFragment as the whole content area, adds an up button to the action bar, and
 * forwards runtime permission results to that fragment. The fragment goes directly into
 * android.R.id.content, so no layout is inflated.
 */
package com.talvovik.savevideofromfacebook;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class SettingsActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A theme without an action bar returns null here, so the bar is set up only when one
        // exists.
        if (getSupportActionBar() != null) {
            //Display home as up
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //change title
            getSupportActionBar().setTitle(getResources().getString(R.string.mn_settings));

            //Enable the home button
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

    }


    /**
     * Permission answers come to the activity; the settings fragment that asked gets them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Looks the fragment up by the same container ID used in onCreate; it can be null if that
        // transaction has not run yet.
        Fragment settings = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (settings != null) {
            settings.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            // The up arrow finishes this activity rather than navigating, which returns to
            // whatever started it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
