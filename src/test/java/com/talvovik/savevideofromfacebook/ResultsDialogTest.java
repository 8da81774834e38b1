/*
 * Drives the results dialog, DownloadDialogFragment, that MainActivity shows from its url lists.
 * It covers saving images and videos through DownloadManager, the storage permission request on
 * the first save, viewing an image, playing a video, and copying the description. open() fills
 * MainActivity's url lists by file extension, calls showResults and fetches the dialog by its tag.
 * Media URLs point at the server that setUp starts on the site resources folder, whose request log
 * one test reads.
 */
package com.talvovik.savevideofromfacebook;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ResultsDialogTest {
    /**
     * Prefix for every media URL; open() appends the file name to it.
     */
    static final String M = "https://m.facebook.com/media/";
    static final String[] WRITE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Context app = RuntimeEnvironment.getApplication();
    MainActivity activity;
    DownloadDialogFragment dialog;

    @Before
    public void setUp() throws Exception {
        // recentLinks and sharedUrl are static, so they are cleared before each test. recentLinks
        // collects the DownloadManager id of each save, in save order.
        MainActivity.recentLinks.clear();
        sharedFile.sharedUrl = "";
        StandInServer.start(new File("src/test/resources/site"));
    }

    void open(String desc, String... urls) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.imageUrls = new ArrayList<>();
        activity.videoUrls = new ArrayList<>();
        // Names ending in .mp4 go to the video list and all others to the image list, each in
        // argument order.
        for (String u : urls) (u.endsWith(".mp4") ? activity.videoUrls : activity.imageUrls).add(M + u);
        activity.description = desc;
        activity.showResults();
        // showResults commits the dialog through the fragment manager, and idling runs that commit
        // so that findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DownloadDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_info");
    }

    void click(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id at index i is cast to Long and handed to the shadow DownloadManager, which returns
     * the enqueued request so that its destination, URI and title can be checked.
     */
    ShadowDownloadManager.ShadowRequest request(int i) {
        long id = (Long) MainActivity.recentLinks.get(i);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(shadowOf(dm).getRequest(id));
    }

    @Test
    public void savesNamedImageAndTimestampedVideoThenCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        open("", "cat.jpg", "dog.png", "v1.mp4");
        String folder = app.getSharedPreferences(app.getString(R.string.pref_appname), 0)
                .getString(app.getString(R.string.pref_dir), null);
        // The test does not assume which URL lands in row 2. It reads it back and takes its
        // extension, so the expected name is "cat" plus, for example, ".png" if that row is
        // dog.png.
        String image = dialog.imageList.get(1);
        ((EditText) dialog.getView().findViewById(R.id.editimage2)).setText("cat");
        click(R.id.image2);
        ShadowDownloadManager.ShadowRequest r = request(0);
        assertEquals(folder + "/cat" + image.substring(image.lastIndexOf('.')), r.getDestination().getPath());
        assertEquals(image, r.getUri().toString());
        assertEquals("cat" + image.substring(image.lastIndexOf('.')), r.getTitle().toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.linearimage2).getVisibility());

        ((EditText) dialog.getView().findViewById(R.id.editvideo1)).setText("");
        // An empty name falls back to a generated one: eight digits, an underscore, six digits,
        // more digits, then .mp4, in the chosen folder.
        click(R.id.video1);
        File video = new File(request(1).getDestination().getPath());
        assertEquals(folder, video.getParent());
        assertTrue(video.getName().matches("\\d{8}_\\d{6}\\d+\\.mp4"));
        assertEquals(M + "v1.mp4", request(1).getUri().toString());
        assertTrue(dialog.getDialog().isShowing());

        // Saving the last unsaved row brings the count to three and closes the dialog.
        click(R.id.image1);
        assertEquals(3, MainActivity.recentLinks.size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
    }

    @Test
    public void firstSaveAsksPermissionAndRunsOnGrantButNotOnDenial() {
        // No permission is granted here, so the click asks for WRITE_EXTERNAL_STORAGE under
        // request code 123 and enqueues nothing until the answer comes.
        open("", "cat.jpg", "dog.png");
        ((EditText) dialog.getView().findViewById(R.id.editimage2)).setText("cat");
        click(R.id.image2);
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(WRITE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(MainActivity.recentLinks.isEmpty());
        // A denial shows a toast and enqueues nothing. A later grant still runs the held save,
        // with the name typed before.
        activity.onRequestPermissionsResult(123, WRITE, new int[]{PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not allowed"));
        assertTrue(MainActivity.recentLinks.isEmpty());
        activity.onRequestPermissionsResult(123, WRITE, new int[]{PERMISSION_GRANTED});
        assertEquals(1, MainActivity.recentLinks.size());
        String image = dialog.imageList.get(1);
        assertTrue(request(0).getDestination().getPath().endsWith("/cat" + image.substring(image.lastIndexOf('.'))));
    }

    @Test
    public void viewShowsImageAndWatchPlaysVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        open("", "cat.jpg", "v1.mp4");
        // Clears the server log so that entry 0 below is the viewer's own fetch.
        StandInServer.clearRequests();
        click(R.id.view1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(imageview.class.getName(), view.getComponent().getClassName());
        assertEquals(M + "cat.jpg", view.getStringExtra("src"));
        imageview viewer = Robolectric.buildActivity(imageview.class, view).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.image);
        // The image loads asynchronously. Up to 200 rounds of advancing the looper 50 ms and
        // sleeping 50 ms wait for the drawable.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        assertTrue(StandInServer.requests().get(0).contains("/media/cat.jpg"));

        click(R.id.watch1);
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(videoPlayer.class.getName(), watch.getComponent().getClassName());
        assertEquals(M + "v1.mp4", watch.getStringExtra("vid"));
        videoPlayer player = Robolectric.buildActivity(videoPlayer.class, watch).setup().get();
        // The player shows a progress dialog until the VideoView reports that it is prepared. The
        // shadow does not prepare a video by itself, so the listener is called by hand.
        assertTrue(player.progressDialog.isShowing());
        ShadowVideoView video = shadowOf(player.videoView);
        video.getOnPreparedListener().onPrepared(null);
        assertFalse(player.progressDialog.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // a video that the view can't play goes to another player
        videoPlayer failing = Robolectric.buildActivity(videoPlayer.class, watch).setup().get();
        // The error listener must return true, close the progress dialog, finish the player and
        // hand the same URL to an ACTION_VIEW intent.
        assertTrue(shadowOf(failing.videoView).getOnErrorListener().onError(null, 1, 0));
        assertFalse(failing.progressDialog.isShowing());
        assertTrue(failing.isFinishing());
        Intent external = shadowOf(failing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(M + "v1.mp4", external.getDataString());
    }

    @Test
    public void copyPutsDescriptionOnClipboardAndCancelCloses() {
        open("A cat and a dog", "cat.jpg");
        // btncopytext must put the description into the primary clip as text.
        click(R.id.btncopytext);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A cat and a dog", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.cancel);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_info"));
    }
}
