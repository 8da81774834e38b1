/*
 * Checks a cold start under Robolectric. The package's launch intent must resolve to MainActivity.
 * After that activity runs through setup, the first-run preferences must be stored in the file
 * named by R.string.pref_appname and the navigation drawer must be built.
 */
package com.talvovik.savevideofromfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherStartsMainActivityAndStoresFirstRunDefaults() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launcher entry first proves that the manifest makes MainActivity the
        // launch target, not only that the class can be started.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, resume and visible, so any first-run code in those callbacks
        // has already written the preferences read below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.pref_appname), 0);
        // Each value is read with the opposite fallback, so a key that was never written fails the
        // assertion instead of passing by chance.
        assertFalse(prefs.getBoolean("isFistTime", true));
        assertNotNull(prefs.getString(app.getString(R.string.pref_dir), null));
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_notification), true));
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_notificationdownloader), false));

        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
        assertEquals(10, drawer.getMenu().size());
    }
}
