// Stand-in for the Google Mobile Ads SDK (not served by any registry): shows nothing and calls no network.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Size discarded, unlike the SDK's AdSize.
     */
    public AdSize(int width, int height) {
    }
}
