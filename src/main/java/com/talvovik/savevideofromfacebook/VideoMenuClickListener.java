/*
 * Carries out the popup menu choice for one card: play, rename, move, share or delete. It reaches
 * the screen and the list through holder.adapter. Moving is handed to the directory chooser, whose
 * result the activity receives.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import java.io.File;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

import app.util.MediaUtils;

class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final VideoItem item;
    final VideoViewHolder holder;

    VideoMenuClickListener(VideoViewHolder holder, VideoItem item) {
        this.holder = holder;
        this.item = item;
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        // Only a path ending in lower-case .gif opens gifanimate; every other file goes to
        // MediaUtils.openMediaFile.
        if (menuItem.getItemId() == R.id.menu_play) {

            if(item.getPath().endsWith(".gif")) {
                Intent i = new Intent(holder.adapter.activity, gifanimate.class);
                i.putExtra("gif", item.getPath());
                holder.adapter.activity.startActivity(i);
            }
            else{
                MediaUtils.openMediaFile(item.getPath(), holder.adapter.activity);
            }

        } else if (menuItem.getItemId() == R.id.menu_rename) {

            // The adapter's activity must be a FragmentActivity, or this cast throws.
            FragmentManager fm = ((FragmentActivity) holder.adapter.activity).getSupportFragmentManager();
            RenameDialogFragment renameDialog = RenameDialogFragment.newInstance(item.getPath());
            // setCancelable(false) stops a back press or an outside touch from dismissing the
            // dialog.
            renameDialog.setCancelable(false);
            renameDialog.show(fm, "fragment_alert");

        } else if (menuItem.getItemId() == R.id.menu_movefile) {

            final Intent intent = new Intent(holder.adapter.activity, DirectoryChooserActivity.class);

            // The chooser offers a new folder named newfile, whose name the user may edit, and
            // allows read-only folders.
            final DirectoryChooserConfig config = DirectoryChooserConfig.builder()
                    .newDirectoryName("newfile")
                    .allowReadOnlyDirectory(true)
                    .allowNewDirectoryNameModification(true)
                    .build();

            intent.putExtra(DirectoryChooserActivity.EXTRA_CONFIG, config);

            // Store the filepath to move to permit onActivityResult access to and use it.
            recyclerview.pendingMovePath = item.getPath();


            // The chosen folder returns to the activity's onActivityResult under request code 34.
            holder.adapter.activity.startActivityForResult(intent, 34);

        } else if (menuItem.getItemId() == R.id.menu_share) {


            MediaUtils.shareMedia(item.getPath(), holder.adapter.activity);

        } else if (menuItem.getItemId() == R.id.menu_delete) {

            // bindItem also writes adapter.currentFile, so the field holds this file only for the
            // lines that follow.
            holder.adapter.currentFile = new File(item.getPath());

            if (holder.adapter.currentFile.exists()) {
                boolean deleted = holder.adapter.currentFile.delete();

                if (deleted) {
                    try {
                        // The media scanner takes only file URIs, on every API level.
                        Uri fileUri = Uri.fromFile(holder.adapter.currentFile);
                        // Scanning the deleted path lets the media store drop its entry. A failure
                        // here only skips the scan.
                        holder.adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                fileUri));
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                    // Runs only when delete succeeded. A missing or undeletable file keeps its
                    // row.
                    // notifyItemRemoved ends the adapter position, so it is kept first.
                    int position = holder.getAdapterPosition();
                    // The row is removed by the holder's current position, not by matching the
                    // item. The range update then refreshes every row after it.
                    holder.adapter.items.remove(position);
                    holder.adapter.notifyItemRemoved(position);
                    holder.adapter.notifyItemRangeChanged(position, holder.adapter.items.size() - position);

                }
            }
        }
        // Returning true marks each menu choice as handled, including ids not matched above.
        return true;
    }
}
