/*
 * Copies the current text of the fragment's copyText view to the system clipboard as a plain-text
 * clip labelled "text", then confirms with a long toast.
 */
package com.talvovik.savevideofromfacebook;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyTextListener implements View.OnClickListener {
    final DownloadDialogFragment fragment;

    CopyTextListener(DownloadDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clipboard service is looked up through the host activity, so the fragment must be
        // attached when the click arrives.
        ClipboardManager clipboard = (ClipboardManager)
                fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", fragment.copyText.getText());
        clipboard.setPrimaryClip(clip);
        // The toast appears only while the fragment is visible; the copy itself happens either
        // way.
        if (fragment.isVisible()) {
            Toast.makeText(fragment.getActivity(), "Text Copied!", Toast.LENGTH_LONG).show();
        }
    }
}
