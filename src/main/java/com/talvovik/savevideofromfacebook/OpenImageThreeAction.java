/*
 * Starts the imageview activity, passing entry 3 of the fragment's imageList as the "src" extra.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;

class OpenImageThreeAction implements Runnable {
    final OpenImageThreeListener listener;

    OpenImageThreeAction(OpenImageThreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // An index past the list's end, needing four entries here, or a detached fragment raises
        // an exception caught here.
        try {
            Intent i = new Intent(listener.fragment.getActivity(), imageview.class);
            i.putExtra("src", listener.fragment.imageList.get(3));
            listener.fragment.getActivity().startActivity(i);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
