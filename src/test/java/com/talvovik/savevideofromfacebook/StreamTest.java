/*
 * Tests the m3u8 stream path. It covers downloading a playlist's segments into one file from the
 * results dialog, stopping a running download, and the in-app browser offering the streams a page
 * loads. AsyncTask work goes to a PausedExecutorService, so each test chooses when background work
 * runs with background.runAll(), then idles the main looper for the follow-up steps. setUp resets
 * the static flags of MainActivity and faceapi so that no earlier test's state carries in, and
 * starts the server on the site resources folder.
 */
package com.talvovik.savevideofromfacebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StreamTest {
    static final String MEDIA = "https://m.facebook.com/media/";

    /**
     * Holds AsyncTask jobs until runAll(); the overrideExecutor call in setUp routes them here.
     */
    final PausedExecutorService background = new PausedExecutorService();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new File("src/test/resources/site"));
        MainActivity.recentLinks.clear();
        MainActivity.isStarted = false;
        MainActivity.resultsPending = false;
        // These fields are static; the values set here are the ones each test starts from.
        MainActivity.faceApiCounter = 10;
        sharedFile.sharedUrl = "";
        faceapi.started = false;
        faceapi.reloadPending = false;
        // Comes before MainActivity is built, so any task started during its setup also waits
        // here.
        ShadowPausedAsyncTask.overrideExecutor(background);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads segment n from the site resources, to compare against the joined file.
     */
    static byte[] seg(int n) throws Exception {
        return Files.readAllBytes(Paths.get("src/test/resources/site/media/seg" + n + ".ts"));
    }

    /** The results dialog with live.m3u8 in row 1, after a click on its Download button. */
    DownloadDialogFragment download() {
        // Only the m3u8 list has an entry, so row 1 of the stream rows holds live.m3u8. The other
        // lists are empty but not null.
        main.m3u8Urls = new ArrayList<>(Arrays.asList(MEDIA + "live.m3u8"));
        main.videoUrls = new ArrayList<>();
        main.imageUrls = new ArrayList<>();
        main.description = "";
        main.showResults();
        idle();
        DownloadDialogFragment dialog = (DownloadDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_info");
        // The click starts the task, and its job waits in background until a test runs it.
        dialog.getView().findViewById(R.id.m3u81).performClick();
        return dialog;
    }

    @Test
    public void downloadJoinsTheSegmentsThenOpenShareAndDeleteTheFile() throws Exception {
        DownloadDialogFragment dialog = download();
        View v = dialog.getView();
        // Runs the download, then idles so that its progress and finishing updates reach the
        // views.
        background.runAll();
        idle();

        File file = new File(dialog.m3u8Path1);
        String folder = main.getSharedPreferences(main.getString(R.string.pref_appname), 0)
                .getString(main.getString(R.string.pref_dir), null);
        assertEquals(folder, file.getParent());
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(seg(1));
        joined.write(seg(2));
        joined.write(seg(3));
        // The file must hold seg1, seg2 and seg3 back to back, in that order.
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(file.toPath()));
        // The test pins the last progress shown at 67, with the finish row of open, share and
        // delete visible.
        assertEquals(67, ((ProgressBar) v.findViewById(R.id.progressbar1)).getProgress());
        assertEquals("Downloading ... 67%", ((TextView) v.findViewById(R.id.txtprogress1)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.finalleanerm3u81).getVisibility());
        assertEquals("Downloaded Successful.", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.openm3u81).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        Uri uri = view.getData();
        // Open hands out a content URI under this provider authority, not a file path. The share
        // intent below must carry the very same URI.
        assertEquals("com.example.savevideofromfacebook.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + file.getName()));

        v.findViewById(R.id.sharem3u81).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete must remove the file and hide the row.
        v.findViewById(R.id.deletem3u81).performClick();
        assertFalse(file.exists());
        assertEquals(View.GONE, v.findViewById(R.id.linearm3u81).getVisibility());
    }

    @Test
    public void stopCancelsTheRunningTaskHidesTheRowAndDeletesThePart() throws Exception {
        DownloadDialogFragment dialog = download();
        AsyncTask task = dialog.m3u8Task1;
        // The status reads RUNNING although no work has run: AsyncTask sets it on execute, while
        // the job still waits in the paused executor.
        assertEquals(AsyncTask.Status.RUNNING, task.getStatus());
        // The part written so far.
        File part = new File(dialog.m3u8Path1);
        Files.write(part.toPath(), seg(1));

        // Stop must cancel the task, hide the row and delete the partial file right away.
        dialog.getView().findViewById(R.id.m3u8stop1).performClick();
        assertTrue(task.isCancelled());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.linearm3u81).getVisibility());
        assertFalse(part.exists());
        StandInServer.clearRequests();
        // After the queued job is given its turn, the part must still be gone and the server must
        // have received no request.
        background.runAll();
        idle();
        assertFalse(part.exists());
        assertTrue(StandInServer.requests().isEmpty());
    }

    /** Opens the browser from the drawer and lets its page load the playlist at url. */
    faceapi browse(String url) {
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.faceapi));
        faceapi browser = Robolectric.buildActivity(faceapi.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.webview);
        // Calls the WebViewClient's onLoadResource with url, as if the page had loaded it. The
        // fetch it starts is then run on the paused executor before idling.
        shadowOf(web).getWebViewClient().onLoadResource(web, url);
        background.runAll();
        idle();
        return browser;
    }

    static DownloadDialogFragment dialogOf(faceapi browser) {
        return (DownloadDialogFragment) browser.getSupportFragmentManager().findFragmentByTag("fragment_info");
    }

    @Test
    public void browserOffersTheStreamsThatAPageLoads() {
        // The dialog must offer the two playlists that master.m3u8 names, in either order. Row 2
        // is shown and row 3 is hidden.
        DownloadDialogFragment master = dialogOf(browse(MEDIA + "master.m3u8"));
        assertEquals(new HashSet<>(Arrays.asList(MEDIA + "low.m3u8", MEDIA + "high.m3u8")), new HashSet<>(master.m3u8List));
        assertEquals(View.VISIBLE, master.getView().findViewById(R.id.linearm3u82).getVisibility());
        assertEquals(View.GONE, master.getView().findViewById(R.id.linearm3u83).getVisibility());

        DownloadDialogFragment live = dialogOf(browse(MEDIA + "live.m3u8"));
        // A playlist of segments is offered as itself, in a single row.
        assertEquals(Arrays.asList(MEDIA + "live.m3u8"), live.m3u8List);
        assertEquals(View.VISIBLE, live.getView().findViewById(R.id.linearm3u81).getVisibility());
        assertEquals(View.GONE, live.getView().findViewById(R.id.linearm3u82).getVisibility());

        faceapi none = browse(MEDIA + "none.m3u8");
        // A playlist with nothing to offer shows a toast and no dialog.
        assertNull(dialogOf(none));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not able to find your Video"));

        // a fetch that posts a body reads the answer too
        assertTrue(new PlaylistFetchTask(none).doInBackground(MEDIA + "live.m3u8", "post", "q=1").contains("seg3.ts"));
    }
}
