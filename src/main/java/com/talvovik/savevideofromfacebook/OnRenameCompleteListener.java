package com.talvovik.savevideofromfacebook;

/**
 * Told by RenameDialogFragment once a file has been renamed.
 */
interface OnRenameCompleteListener {
    /**
     * Called only after renameTo succeeded, and before the dialog dismisses itself.
     */
    void onComplete();
}
