/*
 * Builds Mobile Ads views and appends them to a caller's LinearLayout: addBannerAd makes a
 * standard banner and addNativeAd a native express view of a size the caller chooses. Each call
 * picks one of two unit IDs at random, sends a fresh request and adds the view at once, so the ad
 * fills in while it is already on screen.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

public class AdHelper {

    /**
     * Only index 0 or 1 of each array is ever read here, since every pick is nextInt(2);
     * MainActivity reads this public array for its interstitial.
     */
    public static String[] interstitialUnitIds = new String[]{"YOUR_INTERSTITIAL_AD_UNIT_ID_1","YOUR_INTERSTITIAL_AD_UNIT_ID_2"};
    private static String[] bannerUnitIds = new String[]{"YOUR_BANNER_AD_UNIT_ID_1", "YOUR_BANNER_AD_UNIT_ID_2"};
    private static String[] nativeUnitIds = new String[]{"YOUR_NATIVE_AD_UNIT_ID_1","YOUR_NATIVE_AD_UNIT_ID_2"};

    public static void addBannerAd(Activity activity, LinearLayout myLayout){

        Random rnd = new Random();
        AdView mAdView = new AdView(activity);
        mAdView.setAdUnitId(bannerUnitIds[rnd.nextInt(2)]);
        mAdView.setAdSize( AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        myLayout.addView(mAdView);

    }

    public static void addNativeAd(Activity activity, LinearLayout myLayout,AdSize adSize){
        Random rnd = new Random();
        NativeExpressAdView nativeadview = new NativeExpressAdView(activity);
        nativeadview.setAdUnitId(nativeUnitIds[rnd.nextInt(2)]);
        nativeadview.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeadview.loadAd(adRequest);
        myLayout.addView(nativeadview);
    }
}
