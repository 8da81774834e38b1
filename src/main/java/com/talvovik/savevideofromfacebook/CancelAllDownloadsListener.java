/*
 * Click handler that cancels whichever of the fragment's three video download tasks exist, then
 * dismisses the fragment's dialog.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

class CancelAllDownloadsListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CancelAllDownloadsListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The null checks skip slots whose download was never started or was cancelled on its own.
        if (fragment.m3u8Task1 != null) {
            fragment.m3u8Task1.cancel(true);
        }
        if (fragment.m3u8Task2 != null) {
            fragment.m3u8Task2.cancel(true);
        }
        if (fragment.m3u8Task3 != null) {
            fragment.m3u8Task3.cancel(true);
        }
        // The dialog is dismissed only after every existing task has been cancelled.
        fragment.getDialog().dismiss();
    }
}
