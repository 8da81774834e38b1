/*
 * Opens the videoPlayer activity with entry 1 of the fragment's videoList as the "vid" extra.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;

class PlayVideoOneAction implements Runnable {
    final PlayVideoOneListener listener;

    PlayVideoOneAction(PlayVideoOneListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(listener.fragment.getActivity(), videoPlayer.class);
        // videoList must hold at least two entries, or get throws IndexOutOfBoundsException.
        i.putExtra("vid", listener.fragment.videoList.get(1));
        listener.fragment.getActivity().startActivity(i);
    }
}
