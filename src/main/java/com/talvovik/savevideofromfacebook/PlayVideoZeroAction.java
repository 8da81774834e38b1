/*
 * Opens the videoPlayer activity with the first entry of the fragment's videoList as the "vid"
 * extra.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;

class PlayVideoZeroAction implements Runnable {
    final PlayVideoZeroListener listener;

    PlayVideoZeroAction(PlayVideoZeroListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(listener.fragment.getActivity(), videoPlayer.class);
        // videoList must not be empty, or get throws IndexOutOfBoundsException.
        i.putExtra("vid", listener.fragment.videoList.get(0));
        listener.fragment.getActivity().startActivity(i);
    }
}
