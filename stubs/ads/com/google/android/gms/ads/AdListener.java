// Stand-in for the Google Mobile Ads SDK (not served by any registry): shows nothing and calls no network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
