/*
 * Lists the queued downloads in a RecyclerView, one row per DownloadManager id in items. Binding a
 * row starts a thread running DownloadQueueUpdater. That thread polls the download and posts
 * DownloadProgressUpdater snapshots to the row's views. On success or failure it removes the id
 * from items and from MainActivity.recentLinks at the same index.
 */
package com.talvovik.savevideofromfacebook;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

public class DownloadQueueAdapter extends RecyclerView.Adapter {

    /**
     * Holds download ids as Long. bindQueueItem casts entries to Long and DownloadQueueUpdater
     * finds rows with indexOf, so every entry must be a Long.
     */
    ArrayList items;
    Activity activity;
    /**
     * DownloadProgressUpdater reads this to cut long titles.
     */
    int maxTitleLength = 19;

    /**
     * Returns null when MimeTypeMap knows no MIME type for the URL's extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return type;
    }

    public DownloadQueueAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
    }


    public DownloadQueueViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Create a new View
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_queue_adapter, parent, false);

        return new DownloadQueueViewHolder(this, itemView);
    }

    void startProgressThread(final TextView titleView, final TextView pathView, final ProgressBar progressBar, final TextView sizeView, final TextView percentView, final Long downloadId, final Activity activity, int position) {
        Thread thread = new Thread(new DownloadQueueUpdater(this,activity,downloadId,position,titleView,pathView,sizeView,percentView,progressBar));
        thread.start();
    }

    public void bindQueueItem(DownloadQueueViewHolder holder, int position) {

        try {
                // Any exception, such as a non-Long entry failing the cast, is swallowed, and the
                // row then gets no progress thread.
                startProgressThread(holder.titleView, holder.pathView, holder.progressBar, holder.sizeView, holder.percentView, (Long) items.get(position), activity, position);
        } catch (Exception e) {

        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQueueItem((DownloadQueueViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


}
