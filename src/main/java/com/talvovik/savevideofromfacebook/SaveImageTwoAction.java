/*
 * Hands entry 2 of imageList, the imageNameEdit3 field and imageRow3 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveImageTwoAction implements Runnable {
    final SaveImageTwoListener listener;

    SaveImageTwoAction(SaveImageTwoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 2 pairs with the third name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.imageList.get(2),
                listener.fragment.imageNameEdit3,
                listener.fragment.imageRow3);
    }
}
