// Stand-in for the Google Mobile Ads SDK (not served by any registry): shows nothing and calls no network.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
