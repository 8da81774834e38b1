/*
 * Hands entry 0 of videoList, the videoNameEdit1 field and videoRow1 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveVideoZeroAction implements Runnable {
    final SaveVideoZeroListener listener;

    SaveVideoZeroAction(SaveVideoZeroListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 0 pairs with the first name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.videoList.get(0),
                listener.fragment.videoNameEdit1,
                listener.fragment.videoRow1);
    }
}
