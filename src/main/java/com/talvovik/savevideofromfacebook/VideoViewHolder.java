/*
 * Holds the views of one file card and answers its taps. A tap on the card opens the file. A tap
 * on the menu button or a long press on the card opens the popup menu, whose choices
 * VideoMenuClickListener carries out.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.MediaUtils;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    ImageView thumbnail;
    ImageView playIcon;
    ImageView gifIcon;
    TextView titleView;
    TextView sizeView;
    TextView dateView;
    private ImageButton menuButton;
    private CardView cardView;
    final VideoListAdapter adapter;

    public VideoViewHolder(VideoListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
        playIcon = (ImageView) itemView.findViewById(R.id.iconplayer);
        gifIcon = (ImageView) itemView.findViewById(R.id.iconplayergif);
        titleView = (TextView) itemView.findViewById(R.id.title);
        sizeView = (TextView) itemView.findViewById(R.id.size);
        dateView = (TextView) itemView.findViewById(R.id.lastmodifed);
        menuButton = (ImageButton) itemView.findViewById(R.id.menu);
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        // The card gets both a click and a long-click listener; the menu button gets only a click
        // listener.
        menuButton.setOnClickListener(this);
        cardView.setOnClickListener(this);
        cardView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The item is looked up at the holder's current position on every tap, so it follows rows
        // shifted by removals.
        VideoItem item = (VideoItem) adapter.items.get(getAdapterPosition());

        // clickableIds[0] is R.id.menu and clickableIds[1] is R.id.card_view, so this branch
        // handles the menu button.
        if (adapter.clickableIds[0] == v.getId()) {
            PopupMenu mPopupMenu = new PopupMenu(adapter.activity, menuButton);
            mPopupMenu.getMenuInflater().inflate(R.menu.popup_menu, mPopupMenu.getMenu());
            mPopupMenu.setOnMenuItemClickListener(new VideoMenuClickListener(this, item));
            mPopupMenu.show();
        }
        else if(adapter.clickableIds[1] == v.getId()){

            // Only a lower-case .gif ending opens gifanimate, with the path under the gif extra;
            // other files go to MediaUtils.openMediaFile.
            if(item.getPath().endsWith(".gif")) {
                Intent i = new Intent(adapter.activity, gifanimate.class);
                i.putExtra("gif", item.getPath());
                adapter.activity.startActivity(i);
            }
            else {
                MediaUtils.openMediaFile(item.getPath(), adapter.activity);
            }
        }

    }

    @Override
    public boolean onLongClick(View v) {

        VideoItem item = (VideoItem) adapter.items.get(getAdapterPosition());

        // A long press on any view other than the card opens nothing but is still consumed.
        if(adapter.clickableIds[1] == v.getId()){

            PopupMenu mPopupMenu = new PopupMenu(adapter.activity, menuButton);
            mPopupMenu.getMenuInflater().inflate(R.menu.popup_menu, mPopupMenu.getMenu());
            mPopupMenu.setOnMenuItemClickListener(new VideoMenuClickListener(this, item));
            mPopupMenu.show();

        }
        // Consumed, so releasing the press does not also run onClick and open the file.
        return true;
    }
}
