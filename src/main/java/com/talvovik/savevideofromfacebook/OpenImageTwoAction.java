/*
 * Starts the imageview activity, passing entry 2 of the fragment's imageList as the "src" extra.
 */
package com.talvovik.savevideofromfacebook;

import android.content.Intent;

class OpenImageTwoAction implements Runnable {
    final OpenImageTwoListener listener;

    OpenImageTwoAction(OpenImageTwoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // An index past the list's end or a detached fragment raises an exception that is caught
        // here instead of propagating.
        try {
            Intent i = new Intent(listener.fragment.getActivity(), imageview.class);
            i.putExtra("src", listener.fragment.imageList.get(2));
            listener.fragment.getActivity().startActivity(i);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
