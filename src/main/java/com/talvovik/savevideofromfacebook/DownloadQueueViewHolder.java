/*
 * Holds the views of one download row and removes that download when its remover area is tapped.
 * The tap cancels the download in DownloadManager. It then drops the entry from both adapter.items
 * and MainActivity.recentLinks at one index, which keeps the two lists aligned.
 */
package com.talvovik.savevideofromfacebook;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadQueueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView titleView;
    TextView pathView;
    ProgressBar progressBar;
    TextView sizeView;
    TextView percentView;
    LinearLayout removeButton;
    final DownloadQueueAdapter adapter;

    public DownloadQueueViewHolder(DownloadQueueAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        pathView = (TextView) itemView.findViewById(R.id.path);
        sizeView = (TextView) itemView.findViewById(R.id.megabyte);
        percentView = (TextView) itemView.findViewById(R.id.percentage);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        removeButton = (LinearLayout) itemView.findViewById(R.id.remover);
        removeButton.setOnClickListener(this);
        progressBar.setProgress(0);
        // The bar runs from 0 to 100, matching the percent that DownloadQueueUpdater computes.
        progressBar.setMax(100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remover:
                // If the holder has no position, getAdapterPosition gives -1 and items.get(-1)
                // throws before anything is removed. The catch then leaves every list as it was.
                try {
                    // notifyItemRemoved ends the adapter position, so it is kept first.
                    int position = getAdapterPosition();
                    DownloadManager manager = (DownloadManager) adapter.activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    // items changes before any notify call, so getAdapterPosition still returns
                    // the old index on these lines.
                    manager.remove((Long) adapter.items.get(getAdapterPosition()));
                    adapter.items.remove(getAdapterPosition());
                    adapter.notifyItemRemoved(getAdapterPosition());
                    adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
                    MainActivity.recentLinks.remove(position);
                } catch (Exception ignored) {
                }
                break;

        }

    }
}
