/*
 * Robolectric tests for AsyncRunner.runProcessing and DownloadHelper.startDownload against
 * StandInServer, which serves the files under src/test/resources/site and records each request.
 * Results posted to a Handler on the main looper are collected in messages as pairs of what and
 * obj. waitFor idles that looper so that posts from worker threads get delivered.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppUtilCallsTest {

    private final List<Object[]> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(new Object[]{msg.what, msg.obj});
        }
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start(new File("src/test/resources/site"));
        StandInServer.clearRequests();
    }

    @Test
    public void runProcessingPostsTheFinalLinkOrEmptyOnFailure() throws Exception {
        // The test expects the redirect chain /r/one, /r/two, /media/cat.jpg to be followed, with
        // each hop sent with the given cookie and user agent. It also expects the final link to be
        // posted with the what value 7 given to the constructor.
        new AsyncRunner(handler, 7).runProcessing("https://m.facebook.com/r/one", "session=abc", "TestAgent/1.0");
        waitFor(() -> messages.size() == 1);
        assertArrayEquals(new Object[]{7, "https://m.facebook.com/media/cat.jpg"}, messages.get(0));
        assertEquals(Arrays.asList("GET\t/r/one\tsession=abc\tTestAgent/1.0",
                "GET\t/r/two\tsession=abc\tTestAgent/1.0",
                "GET\t/media/cat.jpg\tsession=abc\tTestAgent/1.0"), StandInServer.requests());

        // Port 1 on localhost refuses the connection, so this failure case expects an empty string
        // with the same what value.
        new AsyncRunner(handler, 7).runProcessing("http://localhost:1/x", "session=abc", "TestAgent/1.0");
        waitFor(() -> messages.size() == 2);
        assertArrayEquals(new Object[]{7, ""}, messages.get(1));
    }

    @Test
    public void startDownloadWritesTheServedBytesOverAnEarlierFile() throws Exception {
        byte[] served = Files.readAllBytes(new File("src/test/resources/site/media/seg1.ts").toPath());
        File file = File.createTempFile("seg", ".ts");
        file.deleteOnExit();
        // Writing other content first checks that the download replaces the file rather than
        // appending to it.
        Files.write(file.toPath(), "an earlier try".getBytes());
        DownloadHelper.startDownload("https://m.facebook.com/media/seg1.ts", file.getPath());
        waitFor(() -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; it does not fail on timeout, so the
        // assertion that follows reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
