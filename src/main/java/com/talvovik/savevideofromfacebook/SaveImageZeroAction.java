/*
 * Hands entry 0 of imageList, the imageNameEdit1 field and imageRow1 to the fragment's
 * startDownload.
 */
package com.talvovik.savevideofromfacebook;

class SaveImageZeroAction implements Runnable {
    final SaveImageZeroListener listener;

    SaveImageZeroAction(SaveImageZeroListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Index 0 pairs with the first name field and row; keep all three in step when editing.
        listener.fragment.startDownload(
                listener.fragment.imageList.get(0),
                listener.fragment.imageNameEdit1,
                listener.fragment.imageRow1);
    }
}
