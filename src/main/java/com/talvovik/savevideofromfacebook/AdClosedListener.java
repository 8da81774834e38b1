/*
 * Reacts to the close of the ad it is attached to by asking MainActivity to load the next
 * interstitial ad.
 */
package com.talvovik.savevideofromfacebook;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final MainActivity activity;

    AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
    }
}
