/*
 * Exercises the recyclerview screen, which lists the files in the download folder. It covers
 * opening the screen from the drawer, newest-first order, search, picking another folder, opening
 * each kind of file, and renaming, moving and deleting through a card's popup menu. setUp fills a
 * fresh folder with six files whose modification times rise with their index, so the list order is
 * known in advance. open() then points pref_dir at that folder before the drawer starts the
 * screen. Helpers lay the list out by hand so that cards bind, and read back the popup menu and
 * the media-scanner broadcasts the app sent.
 */
package com.talvovik.savevideofromfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.menu.MenuAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    /**
     * Static so that the static helpers below can reach the application; setUp assigns it again
     * before each test.
     */
    static Application app;
    File dir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that the screen's file operations run without stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // pendingMovePath is a static field of recyclerview, so it is reset here and each test
        // starts with no move in progress.
        recyclerview.pendingMovePath = "";
        dir = folder("dl");
        // The lists asserted below only ever hold a to e, so notes.txt is a file that the screen
        // leaves out.
        String[] names = {"notes.txt", "e.pdf", "d.mp3", "c.gif", "b.jpg", "a.mp4"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            // Index 3 is c.gif and index 4 is b.jpg. These two get real image bytes copied from
            // the test resources because they are decoded. The other files only hold their own
            // name as bytes.
            String media = i == 3 ? "anim.gif" : i == 4 ? "cat.jpg" : null;
            if (media != null) Files.copy(new File("src/test/resources/site/media/" + media).toPath(), f.toPath());
            else Files.write(f.toPath(), names[i].getBytes());
            // Times rise by one minute per index. notes.txt gets the base time and a.mp4 at index
            // 5 gets the base plus five minutes, so newest first reads a, b, c, d, e.
            f.setLastModified(1600000000000L + i * 60000L); // a.mp4 newest
        }
    }

    /** A folder under Robolectric's temporary external storage (a new one for each test). */
    static File folder(String name) {
        // mkdirs returns false when the folder already exists; the result is ignored because both
        // cases leave a usable folder.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.mkdirs();
        return f;
    }

    /**
     * Starts MainActivity, stores the test folder as pref_dir, picks the myvideo drawer item and
     * builds the activity that the item started. The preference is written after MainActivity's
     * setup so that its first-run default for pref_dir does not replace the test folder.
     */
    recyclerview open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs().edit().putString(app.getString(R.string.pref_dir), dir.getPath()).commit();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.myvideo));
        return Robolectric.buildActivity(recyclerview.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.pref_appname), 0);
    }

    /**
     * Delivers a folder-chooser result for the request that was started with chooser, as if the
     * user had picked folder.
     */
    static void chosen(recyclerview a, Intent chooser, File folder) {
        shadowOf(a).receiveResult(chooser, DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED,
                new Intent().putExtra(DirectoryChooserActivity.RESULT_SELECTED_DIR, folder.getPath()));
    }

    /**
     * Runs every task queued on the main looper, such as posts from click handlers and adapter
     * updates.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out so that it binds its cards; their titles, top to bottom. */
    static List<String> titles(recyclerview a) {
        idle();
        RecyclerView rv = a.findViewById(R.id.my_recycler_view);
        // Exactly 480 by 4000 pixels, which gives the list enough height to bind all five cards at
        // once, so the titles cover the whole list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> t = new ArrayList<>();
        // Child order is layout order, top to bottom, and only bound children are counted.
        for (int i = 0; i < rv.getChildCount(); i++)
            t.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return t;
    }

    static View card(recyclerview a, String title) {
        // titles() has just laid the list out, so a title's index is also its child index. A
        // missing title gives -1, and getChildAt then returns null.
        int i = titles(a).indexOf(title);
        return a.<RecyclerView>findViewById(R.id.my_recycler_view).getChildAt(i);
    }

    /** The files that the app asked the media scanner to scan, oldest first. */
    static List<String> scans() {
        List<String> scanned = new ArrayList<>();
        // Robolectric records each broadcast sent through the application. Only scan requests are
        // kept here, in send order.
        for (Intent b : shadowOf(app).getBroadcastIntents())
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())) scanned.add(b.getDataString());
        return scanned;
    }

    /** The menu of the popup that the card's menu button or long press showed. */
    static Menu popup() {
        idle();
        // getLatestPopupWindow is the most recent PopupWindow shown. A support PopupMenu shows its
        // items as a ListView backed by a MenuAdapter.
        ListView lv = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        return ((MenuAdapter) lv.getAdapter()).getAdapterMenu();
    }

    /** The item listener of the support PopupMenu behind that menu. */
    static Object listener(Menu menu) {
        // Walks private fields from the menu's callback to the enclosing PopupMenu (this$0) and on
        // to its item click listener. These are internal support-library field names, so the
        // helper depends on that library's layout.
        return getField(getField(getField(menu, "mCallback"), "this$0"), "mMenuItemClickListener");
    }

    @Test
    public void drawerOpensListNewestFirstAndSearchFilters() {
        recyclerview a = open();
        // Titles drop the extension and follow the modification times set in setUp, newest first.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), titles(a));
        // The query goes straight to the SearchView listener method. Of the five titles, only "b"
        // matches it.
        a.onQueryTextChange("b");
        assertEquals(Arrays.asList("b"), titles(a));
    }

    @Test
    public void folderButtonStoresChosenFolderAndListsIt() throws Exception {
        recyclerview a = open();
        File other = folder("other");
        // One byte is enough, because the listing depends on the file and not on its content.
        Files.write(new File(other, "x.mp4").toPath(), new byte[]{1});
        a.findViewById(R.id.btndir).performClick();
        // btndir starts the chooser for a result. The intent is kept so that chosen() can answer
        // that same request.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());
        chosen(a, chooser, other);
        // The pick must be saved as pref_dir, and the list must be reloaded from the new folder,
        // which holds only x.mp4.
        assertEquals(other.getPath(), prefs().getString(app.getString(R.string.pref_dir), null));
        assertEquals(Arrays.asList("x"), titles(a));
    }

    @Test
    public void tappingGifOpensItAnimated() throws Exception {
        recyclerview a = open();
        // c is c.gif. A gif opens the in-app gifanimate screen with its path in the "gif" extra,
        // not an outside viewer.
        card(a, "c").performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(gifanimate.class.getName(), i.getComponent().getClassName());
        assertEquals(new File(dir, "c.gif").getPath(), i.getStringExtra("gif"));
        gifanimate g = Robolectric.buildActivity(gifanimate.class, i).setup().get();
        ImageView view = g.findViewById(R.id.gif);
        // Glide decodes off the main thread, so the loop alternates idling the looper and
        // sleeping. It runs up to 200 rounds of 50 ms, about 10 s, until a GifDrawable is set; if
        // none arrives, the cast below fails.
        for (int n = 0; n < 200 && !(view.getDrawable() instanceof GifDrawable); n++) {
            idle();
            Thread.sleep(50);
        }
        GifDrawable gif = (GifDrawable) view.getDrawable();
        // The frame count comes from anim.gif, which setUp copied to c.gif.
        assertEquals(2, gif.getFrameCount());
        // Robolectric never reports the app window visible, so ImageView hides the drawable and it
        // stays stopped: tell the window it is visible, as the window manager would.
        g.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
        assertTrue(gif.isRunning()); // Glide started it: its frame loader runs
    }

    @Test
    public void tapOpensImageAndAudioWithReadAccessOrSaysThereIsNoPlayer() {
        recyclerview a = open();
        // b.jpg and d.mp3 go to outside apps with a wildcard MIME type and the read-permission
        // flag, which lets the receiving app open the URI.
        card(a, "b").performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals("image/*", image.getType());
        assertTrue((image.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        card(a, "d").performClick();
        Intent audio = shadowOf(a).getNextStartedActivity();
        assertEquals("audio/*", audio.getType());
        assertTrue((audio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With checks on, startActivity throws when nothing resolves the intent, so the tap must
        // catch that and show a toast instead.
        shadowOf(app).checkActivities(true); // no app plays audio
        card(a, "d").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("can't play audio"));
    }

    @Test
    public void aReboundCardShowsOnlyTheBadgeOfItsNewFile() {
        recyclerview a = open();
        RecyclerView rv = a.findViewById(R.id.my_recycler_view);
        VideoListAdapter adapter = (VideoListAdapter) rv.getAdapter();
        // Binds one holder by hand to positions 0, 2 and 1 in turn (a.mp4, c.gif, b.jpg), the way
        // a recycled card is reused. Each bind must reset the badge that the previous file set.
        VideoViewHolder card = adapter.inflateViewHolder(rv, 0);
        adapter.onBindViewHolder(card, 0); // a.mp4
        assertEquals(View.VISIBLE, card.playIcon.getVisibility());
        adapter.onBindViewHolder(card, 2); // c.gif
        assertEquals(View.GONE, card.playIcon.getVisibility());
        assertEquals(View.VISIBLE, card.gifIcon.getVisibility());
        adapter.onBindViewHolder(card, 1); // b.jpg
        assertEquals(View.GONE, card.gifIcon.getVisibility());
    }

    @Test
    public void renameRefusesEmptyNameThenRenames() {
        recyclerview a = open();
        // The card's menu button shows the popup, and performIdentifierAction runs the rename item
        // as a tap would.
        card(a, "a").findViewById(R.id.menu).performClick();
        popup().performIdentifierAction(R.id.menu_rename, 0);
        idle();
        // The idle above lets the queued fragment transaction run, so the rename dialog can be
        // found by its tag.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        EditText name = d.getView().findViewById(R.id.newname);
        // A name of only whitespace is refused like an empty one, and the file keeps its old name.
        name.setText(" ");
        d.getView().findViewById(R.id.rename_ok).performClick();
        assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.mp4").exists());
        // The extension is kept, so "clip" becomes clip.mp4. The list still shows it first.
        name.setText("clip");
        d.getView().findViewById(R.id.rename_ok).performClick();
        assertTrue(new File(dir, "clip.mp4").exists());
        assertFalse(new File(dir, "a.mp4").exists());
        assertEquals(Arrays.asList("clip", "b", "c", "d", "e"), titles(a));
    }

    @Test
    public void menuMovesAndLongPressMenuDeletes() throws Exception {
        recyclerview a = open();
        File target = folder("target");
        card(a, "d").findViewById(R.id.menu).performClick();
        Menu byButton = popup();
        // The popup opened by the button must route taps to VideoMenuClickListener. The long-press
        // popup below is checked for the same listener.
        assertTrue(listener(byButton) instanceof VideoMenuClickListener);
        byButton.performIdentifierAction(R.id.menu_movefile, 0);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Move opens the folder chooser under request code 34, which the result handler must
        // match.
        assertEquals(34, r.requestCode);
        chosen(a, r.intent, target);
        assertTrue(new File(target, "d.mp3").exists());
        assertFalse(new File(dir, "d.mp3").exists());
        assertEquals(Arrays.asList("a", "b", "c", "e"), titles(a));
        // Exactly two scans are sent, in this order: one for the old file path, then one for the
        // target folder rather than the moved file.
        assertEquals(Arrays.asList(Uri.fromFile(new File(dir, "d.mp3")).toString(), Uri.fromFile(target).toString()), scans());

        // a real long press: down, hold past the long-press timeout, up
        View e = card(a, "e");
        // Clears the starts left by earlier taps, so the null check below only sees what the long
        // press started.
        shadowOf(a).clearNextStartedActivities();
        long t = SystemClock.uptimeMillis();
        e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the looper 1500 ms while the finger is down lets the view's long-press
        // callback fire. The up event then comes too late to count as a click.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        e.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        Menu menu = popup();
        // A long press must show the menu without also opening the file.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(listener(menu) instanceof VideoMenuClickListener);
        menu.performIdentifierAction(R.id.menu_delete, 0);
        assertFalse(new File(dir, "e.pdf").exists());
        assertEquals(Arrays.asList("a", "b", "c"), titles(a));
        // The delete scan comes after the two scans from the move, so it sits at index 2.
        assertEquals(Uri.fromFile(new File(dir, "e.pdf")).toString(), scans().get(2));
    }
}
