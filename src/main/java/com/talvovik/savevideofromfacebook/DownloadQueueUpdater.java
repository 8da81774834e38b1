package com.talvovik.savevideofromfacebook;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.ProgressBar;
import android.widget.TextView;

// Polls the DownloadManager and pushes the progress of one download to the UI
class DownloadQueueUpdater implements Runnable {
    final TextView titleView;
    final TextView pathView;
    final ProgressBar progressBar;
    final TextView sizeView;
    final TextView percentView;
    final Long downloadId;
    final Activity activity;
    final DownloadQueueAdapter adapter;
    final int position;

    DownloadQueueUpdater(final DownloadQueueAdapter adapter, final Activity activity, final Long downloadId, final int position, final TextView titleView, final TextView pathView, final TextView sizeView, final TextView percentView, final ProgressBar progressBar) {
        this.adapter = adapter;
        this.activity = activity;
        this.downloadId = downloadId;
        this.position = position;
        this.titleView = titleView;
        this.pathView = pathView;
        this.sizeView = sizeView;
        this.percentView = percentView;
        this.progressBar = progressBar;
    }

    /**
     * Polls without pausing until the download reports success or failure. It then removes the
     * download's row wherever it stands now. Any exception, such as an empty cursor after the
     * download was removed, ends the thread silently.
     */
    @Override
    public void run() {
        Cursor cursor = null;
        try {
            while (true) {


                // gets information about progress
                DownloadManager.Query q = new DownloadManager.Query();
                // Filtering by a single id gives at most one row.
                q.setFilterById(downloadId);
                DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                cursor = manager.query(q);
                cursor.moveToFirst();
                final int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                final int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                final String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                final String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                // Success and failure are handled the same way: the row is dropped from both
                // lists.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    // Views change only on the UI thread: this runs once more there to drop the row.
                    if (Thread.currentThread() != activity.getMainLooper().getThread()) {
                        activity.runOnUiThread(this);
                        return;
                    }

                    //Close if download is complete:
                    // The bind-time position goes stale once an earlier row leaves, and another
                    // thread of the same download may have dropped the row already.
                    int index = this.adapter.items.indexOf(downloadId);
                    if (index < 0)
                        return;
                    this.adapter.notifyItemRemoved(index);
                    this.adapter.notifyItemRangeChanged(index, this.adapter.items.size() - index - 1);
                    // items and MainActivity.recentLinks hold the downloads at the same indexes.
                    this.adapter.items.remove(index);
                    MainActivity.recentLinks.remove(index);
                    this.adapter.notifyDataSetChanged();
                    return;
                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    if (Thread.currentThread() != activity.getMainLooper().getThread()) {
                        activity.runOnUiThread(this);
                        return;
                    }

                    int index = this.adapter.items.indexOf(downloadId);
                    if (index < 0)
                        return;
                    this.adapter.notifyItemRemoved(index);
                    this.adapter.notifyItemRangeChanged(index, this.adapter.items.size() - index - 1);
                    this.adapter.items.remove(index);
                    MainActivity.recentLinks.remove(index);
                    this.adapter.notifyDataSetChanged();
                    return;
                }


                // calculate percentage progress; 0 while the total size is not known yet
                final int progress = bytes_total > 0 ? (int) ((bytes_downloaded * 100l) / bytes_total) : 0;

                // The 100l makes the product long, which avoids int overflow. For example,
                // 50,000,000 of 200,000,000 bytes gives 5,000,000,000 / 200,000,000 = 25. View
                // updates happen only on the UI thread.
                activity.runOnUiThread(new DownloadProgressUpdater(this, title, path, progress, bytes_total));

                cursor.close();
            }
        } catch (Exception e) {

            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

}
