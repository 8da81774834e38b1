/*
 * Covers the settings screen and the links in the navigation drawer and toolbar. setUp registers
 * one activity that accepts https views, so when activity checks are on, https links resolve and
 * market: links find no handler. That pushes the code onto its fallback path. Settings is reached
 * from the drawer, as a user would reach it. Its switches, folder chooser and link items are
 * checked against the preference file and the started intents. The notification switch is checked
 * by counting notifications on a fresh MainActivity start.
 */
package com.talvovik.savevideofromfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.preference.Preference;
import android.support.v7.widget.Toolbar;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndDrawerTest {
    Application app;
    SharedPreferences prefs;
    String pkg;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(app.getString(R.string.pref_appname), 0);
        pkg = app.getPackageName();
        // sharedUrl is static, so it is reset to keep a shared link from another test from
        // carrying in.
        sharedFile.sharedUrl = "";
        // Only the web page handles https views; market: has no handler once activities are checked.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void drawer(MainActivity main, int id) {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    /**
     * Returns the data URI of the next intent the app started. If nothing was started, it fails
     * with a NullPointerException.
     */
    String nextUri() {
        return shadowOf(app).getNextStartedActivity().getData().toString();
    }

    int notifications(Context c) {
        // Counts the notifications the shadow NotificationManager holds as posted.
        return shadowOf((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    SettingsFragment openSettings(MainActivity main) {
        drawer(main, R.id.settings);
        Intent open = shadowOf(app).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // Idling lets the settings fragment transaction commit, so the fragment sits in
        // android.R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsSwitchesFolderAndLinks() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        // pref_notification is off by default on first run, so a fresh start posts nothing.
        assertEquals(0, notifications(main));
        SettingsFragment f = openSettings(main);

        // Each click flips a switch. pref_notification goes from false to true and
        // pref_notificationdownloader from true to false, the opposites of the first-run defaults.
        f.findPreference(app.getString(R.string.pref_notification)).performClick();
        f.findPreference(app.getString(R.string.pref_notificationdownloader)).performClick();
        assertTrue(prefs.getBoolean(app.getString(R.string.pref_notification), false));
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_notificationdownloader), true));

        String dir = prefs.getString(app.getString(R.string.pref_dir), null);
        Preference path = f.findPreference("path");
        // The first-run folder ends with SaveVideo and appears as the path preference's summary.
        assertTrue(dir.endsWith("SaveVideo"));
        assertEquals(dir, path.getSummary());
        path.performClick();
        Intent chooser = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser result returns to the settings activity, which must store the folder and
        // update the summary right away.
        shadowOf(f.getActivity()).receiveResult(chooser, DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED,
                new Intent().putExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR, "/sdcard/Movies"));
        assertEquals("/sdcard/Movies", prefs.getString(app.getString(R.string.pref_dir), null));
        assertEquals("/sdcard/Movies", path.getSummary());

        // Activity checks are still off here, so the market: link is started as it is.
        f.findPreference("rateus").performClick();
        assertEquals("market://details?id=" + pkg, nextUri());
        f.findPreference("sharethisapp").performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));
        f.findPreference("contactme").performClick();
        assertEquals("mailto:feedback@apps.example?subject=" + pkg, nextUri());
        // From here on, unresolved intents throw. moreapp therefore falls back from market: to the
        // https store search, which the registered web filter resolves.
        shadowOf(app).checkActivities(true);
        f.findPreference("moreapp").performClick();
        assertEquals("https://play.google.com/store/search?q=pub:" + app.getString(R.string.developer), nextUri());

        // The switched-on app notification is posted on the next start.
        shadowOf(app).checkActivities(false);
        // Checks are off again, so nothing in this start is stopped by an unresolved intent.
        assertEquals(1, notifications(startMain()));
    }

    @Test
    public void settingsShowsToastWhenStorageDenied() {
        SettingsFragment f = openSettings(startMain());
        // 1920 is the request code for the settings screen's storage request. A denial there must
        // also show a "not allowed" toast.
        f.getActivity().onRequestPermissionsResult(1920,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not allowed"));
    }

    @Test
    public void drawerItemsAndGoMenu() {
        MainActivity main = startMain();
        // With checks on, the drawer's rateus cannot start a market: link and falls back to the
        // https store page.
        shadowOf(app).checkActivities(true);
        drawer(main, R.id.rateus);
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, nextUri());
        // With checks off, every intent starts as it is, so moreapp keeps its market: URI.
        shadowOf(app).checkActivities(false);
        drawer(main, R.id.moreapp);
        assertEquals("market://search?q=pub:" + app.getString(R.string.developer), nextUri());
        drawer(main, R.id.sharethisapp);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));
        drawer(main, R.id.privacy);
        assertEquals("https://apps.example/privacy", nextUri());
        drawer(main, R.id.feedback);
        assertEquals("mailto:feedback@apps.example?subject=" + pkg, nextUri());

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The target package has no launchable activity yet, so go opens that package's store
        // page.
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.go));
        assertEquals("market://details?id=com.facebook.katana", nextUri());

        // Registering a launcher activity for that package makes go start it directly instead of
        // the store page.
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        ComponentName fb = new ComponentName("com.facebook.katana", "com.facebook.katana.Main");
        spm.addActivityIfNotPresent(fb);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(fb, launcher);
        main.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.go));
        assertEquals(fb, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
