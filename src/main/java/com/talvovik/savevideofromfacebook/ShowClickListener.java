/*
 * Click handler that asks MainActivity to show its results dialog again; it starts no new fetch
 * itself.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

/**
 * Shows the last results again.
 */
class ShowClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResults();
    }
}
