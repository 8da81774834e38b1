/*
 * Hands entry 1 of videoList, the videoNameEdit2 field and videoRow2 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveVideoOneAction implements Runnable {
    final SaveVideoOneListener listener;

    SaveVideoOneAction(SaveVideoOneListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 1 pairs with the second name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.videoList.get(1),
                listener.fragment.videoNameEdit2,
                listener.fragment.videoRow2);
    }
}
