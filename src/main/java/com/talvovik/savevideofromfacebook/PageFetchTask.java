package com.talvovik.savevideofromfacebook;

import android.os.AsyncTask;

import java.util.ArrayList;

import app.util.MediaUtils;

/**
 * Fetches a video page on a worker thread and collects its video, image and m3u8 links and its
 * description for the owning MainActivity. params[0] is the URL; the page is always fetched with
 * GET.
 */
class PageFetchTask extends AsyncTask<String, Object, String> {

    final MainActivity owner;

    PageFetchTask(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return MediaUtils.fetchPageHtml(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure gives "", so every list below comes out empty and the description is
            // built from empty text.
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // onPostExecute runs on the main thread, so these fields are written on the UI thread.
        owner.pageHtml = result;

        // Each data-store attribute holds HTML-escaped JSON whose "src" field is a video link.
        owner.videoUrls = new ArrayList<>();
        for (Object store : MediaUtils.findAllMatches(result, "data-store=\"([^\"]+)\"")) {
            owner.videoUrls.add(MediaUtils.extractJsonField((String) store, "src"));
        }
        owner.imageUrls = MediaUtils.findAllMatches(result, "<img[^>]*?\\ssrc=\"([^\"]+)\"");
        // Links from img tags and og:image tags end up in one list, and duplicates are kept.
        owner.imageUrls.addAll(MediaUtils.findAllMatches(result, "<meta property=\"og:image\" content=\"([^\"]+)\""));
        // Only absolute quoted links are matched. The lazy match ends at the first ".m3u8" that is
        // followed by a quote.
        owner.m3u8Urls = MediaUtils.findAllMatches(result, "[\"'](http[^\"'\\s]+?\\.m3u8)[\"']");
        owner.description = MediaUtils.unescapeHtml(MediaUtils.extractRegexGroup(result, "<meta property=\"og:description\" content=\"([^\"]*)\""));

        // While MainActivity is stopped the dialog can't be shown; onResume shows it later.
        if (MainActivity.isStarted) {
            owner.showResults();
        } else {
            MainActivity.resultsPending = true;
        }
    }
}
