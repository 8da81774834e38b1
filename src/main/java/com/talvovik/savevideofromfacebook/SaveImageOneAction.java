/*
 * Hands entry 1 of imageList, the imageNameEdit2 field and imageRow2 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveImageOneAction implements Runnable {
    final SaveImageOneListener listener;

    SaveImageOneAction(SaveImageOneListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 1 pairs with the second name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.imageList.get(1),
                listener.fragment.imageNameEdit2,
                listener.fragment.imageRow2);
    }
}
