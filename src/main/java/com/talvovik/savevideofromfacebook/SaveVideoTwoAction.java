/*
 * Hands entry 2 of videoList, the videoNameEdit3 field and videoRow3 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveVideoTwoAction implements Runnable {
    final SaveVideoTwoListener listener;

    SaveVideoTwoAction(SaveVideoTwoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 2 pairs with the third name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.videoList.get(2),
                listener.fragment.videoNameEdit3,
                listener.fragment.videoRow3);
    }
}
