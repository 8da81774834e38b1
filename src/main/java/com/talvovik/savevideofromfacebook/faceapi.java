/*
 * Activity that opens the mobile site in a JavaScript-enabled WebView and watches every resource
 * it loads. When a resource URL contains .m3u8, it shows a blocking progress dialog and starts
 * PlaylistFetchTask for that link. showResults later opens DownloadDialogFragment with only the
 * m3u8 list filled. The static started flag follows onStart and onStop, and together with
 * reloadPending it lets results that arrive while stopped be shown on the next onResume.
 */
package com.talvovik.savevideofromfacebook;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * In-app browser on the mobile site. A stream that a page loads is fetched by PlaylistFetchTask and
 * offered in the download dialog.
 */
public class faceapi extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity; it is true between onStart and
     * onStop.
     */
    static boolean started = false;
    /**
     * Set when the links arrive while the activity is stopped; onResume shows them.
     */
    static boolean reloadPending = false;

    ProgressDialog progressDialog;
    WebView webView;
    /**
     * The text of the last fetched playlist.
     */
    String playlistText = "";
    String m3u8Url = "";
    ArrayList<String> m3u8Urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceapi);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.mn_faceapi));
        }
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until showResults dismisses it.
        progressDialog.setCancelable(false);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new StreamFinder());
        webView.loadUrl("https://m.facebook.com/");
    }

    class StreamFinder extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Every matching resource starts its own fetch and overwrites m3u8Url, so the last one
            // seen wins.
            if (url.contains(".m3u8")) {
                m3u8Url = url;
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                new PlaylistFetchTask(faceapi.this).execute(url, "get", "");
            }
        }
    }

    void showResults() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The image and video lists are passed empty and the description blank, so the dialog
        // offers only the playlist links.
        DownloadDialogFragment newFragment = new DownloadDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("imagelist", new ArrayList<String>());
        args.putStringArrayList("videolist", new ArrayList<String>());
        args.putStringArrayList("m3u8list", m3u8Urls);
        args.putString("desc", "");
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "fragment_info");
    }

    /**
     * Permission answers come to the activity; the dialog that asked gets them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DownloadDialogFragment.handOnPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before onResume, so started is normally true here; the flag is cleared
        // before showing so the dialog opens only once.
        if (started && reloadPending) {
            reloadPending = false;
            showResults();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }
}
