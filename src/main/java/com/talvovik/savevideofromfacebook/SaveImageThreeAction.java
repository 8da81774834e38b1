/*
 * Hands entry 3 of imageList, the imageNameEdit4 field and imageRow4 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveImageThreeAction implements Runnable {
    final SaveImageThreeListener listener;

    SaveImageThreeAction(SaveImageThreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 3 pairs with the fourth name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.imageList.get(3),
                listener.fragment.imageNameEdit4,
                listener.fragment.imageRow4);
    }
}
