/*
 * Downloads a file assembled from a list of links, as an AsyncTask. doInBackground fetches the
 * page at the given URL with the given HTTP method, following one redirect. It takes the links
 * that FileNameHelper.extractLinks finds in the text, downloads each in turn and appends the bytes
 * to filePath. onProgressUpdate moves the bar and status text. onPostExecute shows the done layout
 * and notifies the media scanner, or shows a failure toast. The three framework callbacks only
 * forward to the methods above them.
 */
package com.talvovik.savevideofromfacebook;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.util.FileNameHelper;
import app.util.MediaUtils;

class DownloadTask extends AsyncTask<String, String, String> {
    final DownloadDialogFragment fragment;
    LinearLayout progressLayout;
    LinearLayout doneLayout;
    String filePath;
    ProgressBar progressBar;
    TextView statusText;

    DownloadTask(DownloadDialogFragment df, LinearLayout progress, LinearLayout done, String file, ProgressBar pg, TextView status){
        this.fragment = df;
        this.progressLayout = progress;
        this.doneLayout = done;
        this.filePath = file;
        this.progressBar = pg;
        this.statusText = status;
    }

    /**
     * Runs on the main thread. Only the exact string done counts as success. An empty result, from
     * a failed page fetch or a page with no links, leads to the failure toast. Toasts appear only
     * while the fragment is visible.
     */
    protected void onDownloadFinished(String result) {
        super.onPostExecute(result);

        if(result.equals("done")){
            progressLayout.setVisibility(LinearLayout.GONE);
            doneLayout.setVisibility(LinearLayout.VISIBLE);
            MediaUtils.notifyMediaScanner(new File(this.filePath),fragment.getActivity());
            if(fragment.isVisible()) Toast.makeText(fragment.getActivity(), "Downloaded Successful.", Toast.LENGTH_LONG).show();
        }
        else{
            if(fragment.isVisible()) Toast.makeText(fragment.getActivity(), "failed download.", Toast.LENGTH_LONG).show();
        }
    }

    protected void onDownloadProgress(String... progress) {
        super.onProgressUpdate(progress);
        progressBar.setProgress(Integer.valueOf(progress[0]));
        statusText.setText("Downloading ... "+progress[0]+"%");
    }

    /**
     * urlAndMethod[0] is the page URL and urlAndMethod[1] is the HTTP method in any case; the
     * method is upper-cased before use.
     */
    protected String downloadFiles(String... urlAndMethod) {
        String response;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy
                .Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        StringBuilder res = new StringBuilder("");

        try
        {
            URL url = new URL(urlAndMethod[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod(urlAndMethod[1].toUpperCase());

            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);

            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
            conn.setUseCaches(false);

            int status = conn.getResponseCode();

            // Only 301, 302 and 303 count as redirects, and only one is followed. The second
            // request is always a GET, whatever method the first one used.
            boolean redirect = false;

            if (status != HttpURLConnection.HTTP_OK) {
                if (status == HttpURLConnection.HTTP_MOVED_TEMP
                        || status == HttpURLConnection.HTTP_MOVED_PERM
                        || status == HttpURLConnection.HTTP_SEE_OTHER)
                    redirect = true;
            }


            if (redirect) {

                // get redirect url from "location" header field
                String newUrl = conn.getHeaderField("Location");
                conn.disconnect();

                // open the new connnection again; a relative location is taken from the first URL
                conn = (HttpURLConnection) new URL(url, newUrl).openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
                conn.setUseCaches(false);

            }

            try
            {
                // The body is read as text lines, each followed by a newline in res. Any failure
                // while reading returns the empty result.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = in.readLine())!= null) {
                    res.append(line).append("\n");
                }
                in.close();
            }
            catch (Exception e){
                return "";
            }
            finally {
                conn.disconnect();
            }


        } catch (IOException e) {
            return "";
        }

        response = res.toString();

        ArrayList<String> lines = FileNameHelper.extractLinks(response);

        String done = "";

        // Once at least one link is found the result is done, even when the loop stops for
        // cancellation or every segment fails.
        if(lines.size() > 0){

            URL url;
            int i = 0;
            try
            {

                for(i = 0; i < lines.size();i++){

                    if(isCancelled()){
                        break;
                    }

                    try { // continue on error

                        // The percent before segment i is (100 / count) * i + 1 in integer maths.
                        // With 8 links the step is 12, giving 1, 13 and so on up to 85. With more
                        // than 100 links, 100 / count is 0 and the value stays at 1.
                        publishProgress(""+(((100 / lines.size()) * i) + 1));

                        // A link without an http prefix gets the protocol and host of
                        // fragment.m3u8List.get(0) put in front. If that URL is malformed, the
                        // link stays relative, new URL below throws, and the IOException catch
                        // skips the segment.
                        if(!lines.get(i).startsWith("http")){
                            try { lines.set(i,  FileNameHelper.buildOrigin(new URL(fragment.m3u8List.get(0)).getProtocol(),new URL(fragment.m3u8List.get(0)).getHost()) + lines.get(i)); } catch (MalformedURLException e) { e.printStackTrace(); }
                        }

                        url = new URL(lines.get(i));

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int temp;
                        // Each segment is read whole into memory before it is written, so a
                        // segment that fails mid-read adds nothing to the file.
                        try (BufferedInputStream bis = new BufferedInputStream(url.openStream())) {
                            while((temp = bis.read(buffer)) !=-1){
                                bos.write(buffer,0,temp);
                            }
                        }
                        bos.close();
                        byte[] readBytes = bos.toByteArray();

                        // write the bytes in file
                        // The stream is opened in append mode, so segments join in list order
                        // after whatever filePath already holds.
                        try (FileOutputStream fos = new FileOutputStream( new File(Uri.parse(filePath).getPath()) , true)) {
                            fos.write(readBytes);
                        }

                    } catch (IOException e) {
                        // An IOException skips only this segment, and the loop moves on to the
                        // next link.
                        e.printStackTrace();
                    }

                }

            }
            catch (Exception e)
            {
                // Any other exception ends the loop early, but the method still returns the done
                // result.
                e.getStackTrace();
            }

            done = "done";

        }
        else{
            done = "";
        }

        return done;
    }


    /**
     * Runs on the AsyncTask worker thread.
     */
    @Override
    protected String doInBackground (String...urlAndMethod ) {
        return downloadFiles(urlAndMethod);
    }

    /**
     * Runs on the main thread after doInBackground returns, unless the task was cancelled.
     */
    @Override
    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    /**
     * Runs on the main thread for each publishProgress call.
     */
    @Override
    protected void onProgressUpdate(String... progress) {
        onDownloadProgress(progress);
    }
}
