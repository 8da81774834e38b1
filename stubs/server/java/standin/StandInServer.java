// Stand-in for m.facebook.com and the media servers, for tests only: an HTTPS server on
// 127.0.0.1:443 that serves the files of a folder (the test JVM's hosts file sends the host
// names here, and its trust store is the key below).
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * GET /a/b/ serves root/a/b/index.html, GET /x serves root/x; a missing x with a file
 * x.redirect answers 302 to that file's content; else 404. Each request adds a line
 * "method TAB uri TAB Cookie TAB User-Agent" to a log file.
 */
public final class StandInServer {

    /** Set once the server runs (Robolectric loads this class once per sandbox): the log's path. */
    static final String LOG = "standin.requests";

    private static final Map<String, String> TYPES = Map.of("html", "text/html; charset=utf-8",
            "m3u8", "application/vnd.apple.mpegurl", "ts", "video/mp2t", "mp4", "video/mp4",
            "jpg", "image/jpeg", "png", "image/png", "gif", "image/gif", "txt", "text/plain");

    /** Starts the server once per JVM; later calls do nothing, whatever their root. */
    public static void start(File root) throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperty(LOG) != null) {
                return;
            }
            // The key is the test JVM's trust store.
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance(new File(
                    System.getProperty("javax.net.ssl.trustStore", "stubs/server/standin.p12")), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            // Robolectric installs Conscrypt; a SunJSSE context here breaks TLS for the whole JVM.
            SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            File dir = root.getCanonicalFile();
            File log = File.createTempFile("standin-requests", ".log");
            log.deleteOnExit();
            server.createContext("/", exchange -> handle(exchange, dir, log));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(LOG, log.getPath());
        }
    }

    /** The logged requests, oldest first. */
    public static List<String> requests() throws IOException {
        String log = System.getProperty(LOG);
        return log == null ? new ArrayList<>() : Files.readAllLines(Paths.get(log));
    }

    public static void clearRequests() throws IOException {
        String log = System.getProperty(LOG);
        if (log != null) {
            Files.write(Paths.get(log), new byte[0]);
        }
    }

    private static void handle(HttpExchange exchange, File root, File log) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        String line = exchange.getRequestMethod() + "\t" + exchange.getRequestURI() + "\t"
                + text(headers.getFirst("Cookie")) + "\t" + text(headers.getFirst("User-Agent")) + "\n";
        // Logged before answering, so a test sees the line once its request returned.
        synchronized (StandInServer.class) {
            Files.write(log.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        }

        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        File redirect = new File(file.getPath() + ".redirect");
        if (!file.toPath().startsWith(root.toPath())) {
            exchange.sendResponseHeaders(404, -1);
        } else if (file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } else if (redirect.isFile()) {
            exchange.getResponseHeaders().set("Location",
                    new String(Files.readAllBytes(redirect.toPath()), StandardCharsets.UTF_8).trim());
            exchange.sendResponseHeaders(302, -1);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
