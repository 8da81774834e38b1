/*
 * Click handler that shows the interstitial ad held in MainActivity's static field, but only once
 * that ad has finished loading.
 */
package com.talvovik.savevideofromfacebook;

import android.view.View;

/**
 * Shows the interstitial ad once it has loaded.
 */
class InterstitialClickListener implements View.OnClickListener {
    final MainActivity activity;

    InterstitialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before loading completes a click does nothing, and no load is started from here.
        if (MainActivity.interstitialAd.isLoaded()) {
            MainActivity.interstitialAd.show();
        }
    }
}
