/*
 * Robolectric tests of MainActivity's fetch flow against StandInServer. A link that is typed or
 * shared is fetched once, and the results dialog, tagged fragment_info, shows rows for the media
 * found. Static state in sharedFile and MainActivity is reset before each test so that one test's
 * leftovers cannot affect the next. waitFor idles the main looper between checks so that work
 * posted from the fetch thread runs.
 */
package com.talvovik.savevideofromfacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FetchLinkTest {

    /**
     * Start of the recorded request line for the sample video page: the method and path,
     * tab-separated, up to the next field.
     */
    static final String PAGE = "GET\t/XX/videos/123/\t";

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new File("src/test/resources/site"));
        StandInServer.clearRequests();
        sharedFile.sharedUrl = "";
        MainActivity.resultsPending = false;
    }

    @Test
    public void downloadButtonFetchesPageAndShowReopensResults() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.webobo)).setText("https://www.facebook.com/XX/videos/123/");
        activity.findViewById(R.id.btndl).performClick();

        DialogFragment dialog = waitForDialog(activity);
        assertTrue(StandInServer.requests().get(0).startsWith(PAGE));
        View v = dialog.getView();
        // The sample page is expected to yield two videos, two images and one m3u8 link, so the
        // first rows of each group show and the rest stay gone.
        int[] shown = {R.id.linearvideo1, R.id.linearvideo2, R.id.linearimage1, R.id.linearimage2, R.id.linearm3u81};
        int[] hidden = {R.id.linearvideo3, R.id.linearimage3, R.id.linearimage4, R.id.linearm3u82};
        for (int id : shown) assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        for (int id : hidden) assertEquals(View.GONE, v.findViewById(id).getVisibility());
        String desc = ((TextView) v.findViewById(R.id.copytext)).getText().toString();
        // The test expects the description to be cut to 200 characters.
        assertEquals(200, desc.length());
        assertTrue(desc.startsWith("A cat and a dog share one sunny garden"));

        dialog.dismiss();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
        activity.findViewById(R.id.btnshow).performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
        // Still one request, because the show button reopens the dialog from what the first fetch
        // stored without fetching again.
        assertEquals(1, StandInServer.requests().size());
    }

    @Test
    public void textWithoutLinkOrPageWithoutMediaShowsToast() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.webobo);
        input.setText("no link here");
        activity.findViewById(R.id.btndl).performClick();
        idle();
        // Text without a link is expected to be refused before any request is sent.
        assertEquals("Please Check Url. if correct!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.requests().isEmpty());

        // The keyboard action takes the same way; this page holds nothing.
        input.setText("https://www.facebook.com/empty/");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("There is No result"));
        // The first 11 characters are GET, a tab and /empty/, which checks the path without the
        // fields after it.
        assertEquals("GET\t/empty/", StandInServer.requests().get(0).substring(0, 11));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
    }

    @Test
    public void sharedLinkIsFetchedOnce() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.facebook.com/XX/videos/123/");
        sharedFile share = Robolectric.buildActivity(sharedFile.class, send).setup().get();
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitForDialog(main.get());
        // A full stop and restart cycle; the shared link must not be fetched again on resume.
        main.pause().stop().start().resume();
        idle();
        // The extra real-time wait gives any second fetch a chance to reach the server before the
        // requests are counted.
        Thread.sleep(300);
        idle();
        List<String> requests = StandInServer.requests();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith(PAGE));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 50 ms, about ten seconds; after that the final assertion fails the
        // test if the condition never held.
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    static DialogFragment waitForDialog(MainActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_info") != null);
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_info");
    }
}
