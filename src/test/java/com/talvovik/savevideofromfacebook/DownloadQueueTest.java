/*
 * Robolectric tests of the download queue screen. Downloads are enqueued through DownloadHelper
 * into the shadowed DownloadManager, their ids are added to MainActivity.recentLinks, and the
 * queue activity is opened from the navigation menu. Status, bytes so far and total size are set
 * on the shadow requests, and settle lets the polling threads and the main looper run so the rows
 * update. The tests check percentages, title shortening, and that finished or removed downloads
 * leave both the list and recentLinks.
 */
package com.talvovik.savevideofromfacebook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import app.util.DownloadHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadQueueTest.SizedDownloadManager.class)
public class DownloadQueueTest {

    /**
     * Stand-in: Robolectric's DownloadManager, whose cursor gives getInt 0 for the size columns;
     * a query takes a little time, as the provider's does, so polling can't flood the main looper.
     */
    @Implements(DownloadManager.class)
    public static class SizedDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected Cursor query(DownloadManager.Query q) {
            // Sleeps 5,000,000 ns, which is 5 ms, on each query.
            LockSupport.parkNanos(5000000);
            return new CursorWrapper(super.query(q)) {
                @Override
                public int getInt(int column) {
                    // Only the status column keeps the plain int read. Every other column is read
                    // as a long and narrowed, so bytes so far and total size come back as set, for
                    // example 50 and 200.
                    return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                }
            };
        }
    }

    MainActivity main;
    DownloadManager dm;

    @Before
    public void setUp() {
        // recentLinks is static and outlives each test, so it is emptied before a new activity is
        // built.
        MainActivity.recentLinks.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @After
    public void finishAll() throws Exception {
        // Ends the polling threads.
        for (long id = 0; id < 3; id++) {
            // Ids with no request, such as one a test has removed, are skipped.
            if (shadowOf(dm).getRequest(id) != null) {
                shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
            }
        }
        settle();
    }

    long enqueue(String name, int done, int total) {
        // Each download is then marked running with the given byte counts, so the queue can show,
        // for example, 25% for 50 of 200.
        Long id = DownloadHelper.enqueueDownload(main, "https://m.facebook.com/v/" + name, "/sdcard/SaveVideo/" + name, true);
        MainActivity.recentLinks.add(id);
        ShadowDownloadManager.ShadowRequest r = shadowOf(shadowOf(dm).getRequest(id));
        r.setStatus(DownloadManager.STATUS_RUNNING);
        r.setBytesSoFar(done);
        r.setTotalSize(total);
        return id;
    }

    RecyclerView openQueue() throws Exception {
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // Selecting the menu item only records a started intent; the test builds the queue
        // activity from that intent itself.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.queue));
        queue q = Robolectric.buildActivity(queue.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        return (RecyclerView) q.findViewById(R.id.queue_list);
    }

    static void settle() throws Exception {
        // 25 rounds of 20 ms real sleep and 20 ms looper time, about half a second of each.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String text(RecyclerView list, int row, int id) {
        // Throws a NullPointerException if the row has no bound view holder.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void queueShowsProgressAndDropsFinishedDownloads() throws Exception {
        long first = enqueue("first.mp4", 50, 200);
        long second = enqueue("a-very-long-video-name.mp4", 300, 1000);
        long third = enqueue("third.mp4", 10, 100);
        RecyclerView list = openQueue();

        assertEquals(3, list.getChildCount());
        assertEquals("first.mp4", text(list, 0, R.id.title));
        assertEquals("25%", text(list, 0, R.id.percentage));
        // The 26-character name is expected to be cut to its first 19 characters.
        assertEquals("a-very-long-video-n", text(list, 1, R.id.title));
        assertEquals("30%", text(list, 1, R.id.percentage));


        // Once first succeeds, its row and its id are expected to be gone, which moves second up
        // to row 0.
        shadowOf(shadowOf(dm).getRequest(first)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settle();
        assertEquals(Arrays.asList(second, third), MainActivity.recentLinks);
        assertEquals("a-very-long-video-n", text(list, 0, R.id.title));

        // The poller that second's row started at row 1 is still there: when second finishes,
        // it drops second's row, not the one that stands at row 1 now.
        shadowOf(shadowOf(dm).getRequest(second)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new DownloadQueueUpdater((DownloadQueueAdapter) list.getAdapter(), main, second, 1, null, null, null, null, null).run();
        settle();
        assertEquals(1, list.getChildCount());
        assertEquals(Arrays.asList(third), MainActivity.recentLinks);
        assertEquals("third.mp4", text(list, 0, R.id.title));
    }

    @Test
    public void removeButtonCancelsDownloadAndDropsRow() throws Exception {
        long first = enqueue("first.mp4", 50, 200);
        long second = enqueue("second.mp4", 10, 100);
        RecyclerView list = openQueue();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remover).performClick();
        settle();
        // A click on the remove button is expected to delete the request from the DownloadManager,
        // not just hide the row.
        assertEquals(null, shadowOf(dm).getRequest(first));
        assertEquals(1, list.getChildCount());
        assertEquals(1, MainActivity.recentLinks.size());
        assertEquals(second, MainActivity.recentLinks.get(0));
        assertEquals("second.mp4", text(list, 0, R.id.title));

        // The row left is bound again at its new position, so it still leaves when done.
        shadowOf(shadowOf(dm).getRequest(second)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        settle();
        assertEquals(0, list.getChildCount());
        assertEquals(0, MainActivity.recentLinks.size());
    }
}
