/*
 * Turns the text of MainActivity's URL field into a normalised URL, shows a Loading progress
 * dialog and starts the download.
 */
package com.talvovik.savevideofromfacebook;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util.FileNameHelper;

/**
 * Runs for the keyboard action and, as a click listener, for the Download button.
 */
class UrlEditorActionListener implements TextView.OnEditorActionListener, View.OnClickListener {
    final MainActivity activity;

    UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty text does nothing. actionId and event are never read, so the button call below acts
     * like any keyboard action. Returning false leaves the event unconsumed, so the editor's
     * default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (!v.getText().toString().isEmpty()) {

            String url = FileNameHelper.normalizeUrl(v.getText().toString());
            activity.url = url;
            activity.progressDialog.setMessage("Loading...");
            activity.progressDialog.show();
            activity.startDownload();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        onEditorAction(activity.urlInput, EditorInfo.IME_ACTION_GO, null);
    }
}
