/*
 * Opens the videoPlayer activity with entry 2 of the fragment's videoList as the "vid" extra.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;

class PlayVideoTwoAction implements Runnable {
    final PlayVideoTwoListener listener;

    PlayVideoTwoAction(PlayVideoTwoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(listener.fragment.getActivity(), videoPlayer.class);
        // videoList must hold at least three entries, or get throws IndexOutOfBoundsException.
        i.putExtra("vid", listener.fragment.videoList.get(2));
        listener.fragment.getActivity().startActivity(i);
    }
}
