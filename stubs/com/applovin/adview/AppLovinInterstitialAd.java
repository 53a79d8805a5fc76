// Stand-in for the AppLovin ad SDK's interstitial: there is no ad network here, so showing one is logged.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        Log.d(AppLovinSdk.TAG, "show interstitial");
    }
}
