/*
 * Callback that opens the settings fragment's directory chooser, reached through the listener that
 * created it.
 */
package com.talvovik.savevideofromfacebook;

class PermissionGrantedRunnable implements Runnable {

    final StoragePermissionClickListener owner;

    PermissionGrantedRunnable(StoragePermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.settings.openDirectoryChooser();

    }

}
