package com.talvovik.savevideofromfacebook;

class PermissionGrantedRunnable2 implements Runnable {
    final PermissionRequestListener owner;

    PermissionGrantedRunnable2(PermissionRequestListener owner) {
        this.owner = owner;
    }


    /**
     * Given as the granted callback. It opens the directory chooser on the outer owner.
     */
    public void run() {
        owner.owner.openDirectoryChooser();
    }
}
