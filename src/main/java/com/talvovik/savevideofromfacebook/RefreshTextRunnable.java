/*
 * Shows the path from resolveDirectoryPath on the btndir button of the recyclerview screen, then
 * calls its refreshFileList.
 */
package com.talvovik.savevideofromfacebook;

class RefreshTextRunnable implements Runnable {
    final recyclerview activity;

    RefreshTextRunnable(recyclerview activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.btndir.setText(activity.resolveDirectoryPath());
        activity.refreshFileList();
    }
}
