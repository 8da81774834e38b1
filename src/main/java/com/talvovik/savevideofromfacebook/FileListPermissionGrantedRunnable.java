/*
 * PermissionRequestListener hands this action to PermissionRequest. Running it opens the directory
 * chooser of the listener's recyclerview owner.
 */
package com.talvovik.savevideofromfacebook;

class FileListPermissionGrantedRunnable implements Runnable {
    final PermissionRequestListener owner;

    FileListPermissionGrantedRunnable(PermissionRequestListener owner) {
        this.owner = owner;
    }


    public void run() {
        owner.owner.openDirectoryChooser();
    }
}
