/*
 * Fetches a URL on a background thread with a GET or a POST request, following one 301, 302 or 303
 * redirect by hand, and hands the text it reads to the owning faceapi object. The params are the
 * URL, the method name and, for POST, the request body. onPostExecute stores the text in
 * owner.playlistText, extracts its links into owner.m3u8Urls and makes relative links absolute. It
 * then either calls owner.showResults or, while faceapi.started is false, sets
 * faceapi.reloadPending. A result in which no links are found ends in a toast telling the user the
 * video was not found.
 */
package com.talvovik.savevideofromfacebook;

import android.os.AsyncTask;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.util.FileNameHelper;

class PlaylistFetchTask extends AsyncTask<String, Object, String> {

    /**
     * The object whose fields this task fills in; its m3u8Url is both the base for relative links
     * and the fallback single link.
     */
    final faceapi owner;

    PlaylistFetchTask(faceapi faceapi) {
        this.owner = faceapi;

    }


    /**
     * The method name in params[1] may be in any letter case, and params[2] is read only for post.
     * GET lines are joined with newlines, while POST lines are joined with nothing between them,
     * so a POST answer comes back as one line.
     */
    protected String doInBackground(String... params) {

        // A StrictMode thread policy applies per thread, so this changes only the worker thread
        // that runs the task.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StringBuilder response = new StringBuilder("");
        URL url = null;
        HttpURLConnection http_conn = null;
        try {
            url = new URL(params[0]);

            http_conn = (HttpURLConnection) url.openConnection();
            http_conn.setRequestMethod(params[1].toUpperCase());
            http_conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
            http_conn.setUseCaches(false);
            http_conn.setInstanceFollowRedirects(true);
            // setFollowRedirects is static, so it sets the default for every HttpURLConnection the
            // process creates after this call.
            HttpURLConnection.setFollowRedirects(true);
            // HttpURLConnection does not follow a redirect that changes protocol, such as http to
            // https, so such 3xx answers reach the check below and are followed once by hand.
            boolean redirect = false;

            // A post body is written before the response code is read, so the request carries it.
            if (params[1].toLowerCase().equals("post")) {
                http_conn.setDoOutput(true);
                DataOutputStream printout =
                        new DataOutputStream(http_conn.getOutputStream());
                printout.writeBytes(params[2]);
                printout.flush();
                printout.close();
            }
            // normally, 3xx is redirect
            int status = http_conn.getResponseCode();
            // Only 302, 301 and 303 count as redirects. Other non-200 codes go straight to reading
            // the body, where getInputStream throws for codes 400 and above and the method returns
            // an empty string.
            if (status != HttpURLConnection.HTTP_OK) {
                if (status == HttpURLConnection.HTTP_MOVED_TEMP
                        || status == HttpURLConnection.HTTP_MOVED_PERM
                        || status == HttpURLConnection.HTTP_SEE_OTHER)
                    redirect = true;
            }
            if (redirect) {

                // get redirect url from "location" header field

                String newUrl = http_conn.getHeaderField("Location");
                http_conn.disconnect();
                // A relative location is taken from the address that answered.
                http_conn = (HttpURLConnection) new URL(url, newUrl).openConnection();
                http_conn.setRequestMethod(params[1].toUpperCase());
                // Timeouts of 5500 ms are set only on the redirected connection; the first
                // connection keeps the default timeouts.
                http_conn.setReadTimeout(5500);
                http_conn.setConnectTimeout(5500);
                http_conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/56.0.2924.87 Safari/537.36");
                http_conn.setUseCaches(false);
                http_conn.setInstanceFollowRedirects(true);
                HttpURLConnection.setFollowRedirects(true);
            }
            BufferedReader reader;
            String line;
            if (params[1].toLowerCase().equals("post")) {

                try {
                    // The redirected request sends the body again.
                    if (redirect) {
                        http_conn.setDoOutput(true);

                        DataOutputStream printout =
                                new DataOutputStream(http_conn.getOutputStream());
                        printout.writeBytes(params[2]);
                        printout.flush();
                        printout.close();
                    }


                    // On the redirected connection, getInputStream sends the request first if it
                    // has not gone out yet.
                    reader = new BufferedReader(new InputStreamReader(
                            http_conn.getInputStream()));

                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                } catch (Exception e) {
                    // Any failure while resending or reading returns an empty result, and the
                    // finally block still disconnects.
                    return "";
                } finally {
                    http_conn.disconnect();
                }
            } else {
                try {
                    reader = new BufferedReader(new InputStreamReader(
                            http_conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        response.append(line).append("\n");
                    }
                    reader.close();

                } catch (Exception e) {
                    return "";
                } finally {
                    http_conn.disconnect();
                }
            }
        } catch (IOException e) {
            // Reached for failures before the body is read, such as a malformed URL (a subclass of
            // IOException) or a failed connection; response is still empty then, so an empty
            // string is returned.
            e.printStackTrace();
        }
        return response.toString();
    }

    /**
     * Runs on the main thread, so it can change owner's UI state and show toasts.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // The fetched playlist text is kept in playlistText and then scanned for links.
        owner.playlistText = result;

        owner.m3u8Urls = FileNameHelper.extractLinks(owner.playlistText);
        if (owner.m3u8Urls.size() > 0) {
            for (int i = 0; i < owner.m3u8Urls.size(); i++) {
                if (!owner.m3u8Urls.get(i).startsWith("http")) {
                    try {
                        owner.m3u8Urls.set(i, FileNameHelper.buildOrigin(new URL(owner.m3u8Url).getProtocol(), new URL(owner.m3u8Url).getHost()) + owner.m3u8Urls.get(i));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only the first link decides. If it contains ".m3u8" the whole list is kept;
            // otherwise the list is replaced by owner.m3u8Url alone.
            if (owner.m3u8Urls.get(0).contains(".m3u8")) {
                // While faceapi.started is false nothing is shown, and reloadPending records that
                // a result is waiting. Each result shown raises the shared counter by one until it
                // reaches 10.
                if (faceapi.started) {
                    if (MainActivity.faceApiCounter != 10) {
                        MainActivity.faceApiCounter++;
                    }
                    owner.showResults();
                } else {
                    faceapi.reloadPending = true;
                }
            } else {
                owner.m3u8Urls.clear();
                owner.m3u8Urls.add(owner.m3u8Url);

                if (faceapi.started) {
                    if (MainActivity.faceApiCounter != 10) {
                        MainActivity.faceApiCounter++;
                    }
                    owner.showResults();
                } else {
                    faceapi.reloadPending = true;
                }
            }
        } else {
            // No links were found, so an open progress dialog is closed before the toast is shown.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            Toast.makeText(owner.getApplicationContext(), "Sorry to tell you that we are not able to find your Video. but you can try other URL. ", Toast.LENGTH_LONG).show();
        }
    }

}
