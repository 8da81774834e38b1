/*
 * Shows the files of a folder as cards in a RecyclerView, one per VideoItem in items. bindItem
 * picks a thumbnail by file type, trims the name and fills in the date and size. VideoViewHolder
 * handles taps, and VideoMenuClickListener handles the popup menu, which removes rows from items
 * itself.
 */
package com.talvovik.savevideofromfacebook;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.util.MediaUtils;

public class VideoListAdapter extends RecyclerView.Adapter {

    ArrayList items;
    Activity activity;
    /**
     * Index 0 is the menu button and index 1 is the card. VideoViewHolder compares clicked view
     * ids against these positions.
     */
    int[] clickableIds = new int[]{R.id.menu, R.id.card_view};
    /**
     * A shared scratch field. bindItem sets it to the file being bound, and the delete menu action
     * sets it to the file being deleted.
     */
    File currentFile;
    Long fileSize;
    int maxNameLength = 20;

    public VideoListAdapter(Activity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. The text is formatted with
     * the default locale.
     */
    private String formatDate(long date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(date * 1000));
    }


    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Create a new View
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_videos_view, parent, false);

        return new VideoViewHolder(this, itemView);
    }

    /**
     * Directory entries are skipped entirely, so a recycled card keeps what it last showed. A name
     * over 20 characters keeps its first 20 characters, while clip.mp4 shows clip.
     */
    public void bindItem(VideoViewHolder holder, int position) {

        VideoItem item = (VideoItem) items.get(position);

        currentFile = new File(item.getPath());


        // Get the current file's data
        if (!currentFile.isDirectory()) {

            // A recycled card may still show the badges of the file it showed before.
            holder.playIcon.setVisibility(ImageView.GONE);
            holder.gifIcon.setVisibility(ImageView.GONE);
            // A file of none of these types keeps whatever thumbnail the recycled card had.
            if (MediaUtils.isVideoFile(item.getPath())) {
                holder.playIcon.setVisibility(ImageView.VISIBLE);
                // Glide failures are ignored, and the card keeps its previous thumbnail.
                try {
                    Glide.with(activity).load(currentFile).placeholder(R.drawable.thunbails).into(holder.thumbnail);
                } catch (Exception ignored) {
                }
            } else if (MediaUtils.isAudioFile(item.getPath())) {
                holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.music));
            } else if (MediaUtils.isImageFile(item.getPath())) {
                if (item.getPath().toLowerCase().endsWith(".gif")) {
                    holder.gifIcon.setVisibility(ImageView.VISIBLE);
                }
                Picasso.with(activity).load(currentFile).into(holder.thumbnail);
            } else if (MediaUtils.isPdfFile(item.getPath())) {
                holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.pdf));
            }

            // short names lose their extension; names without one are shown whole
            holder.titleView.setText(item.getName().length() > maxNameLength ? item.getName().substring(0, maxNameLength) : item.getName().lastIndexOf(".") >= 0 ? item.getName().substring(0, item.getName().lastIndexOf(".")) : item.getName());
            // The literal is used only for its length, 10. A longer value, such as a 13-digit one,
            // keeps its first 10 digits, the same as dividing by 1000, before formatDate
            // multiplies by 1000. A failure here leaves the date text as it was.
            try {

                holder.dateView.setText(formatDate(item.getLastModified().toString().length() > "1473451856".length() ? Integer.parseInt(item.getLastModified().toString().substring(0, "1473451856".length())) : item.getLastModified()));
            } catch (Exception ignore) {

            }
            try {
                // A failed size lookup likewise keeps the old size text.
                fileSize = currentFile.length();
                holder.sizeView.setText(Formatter.formatShortFileSize(activity, fileSize));
            } catch (Exception ignored) {
            }


        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


}
