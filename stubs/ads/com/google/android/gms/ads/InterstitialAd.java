// Stand-in for the Google Mobile Ads SDK (not served by any registry): shows nothing and calls no network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Listener dropped here; the SDK calls it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    // No ad is ever loaded.
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
