// Stand-in for the AppLovin ad SDK's ad service. There is no ad network here, so no ad is ever received.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinAdService {
    static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        Log.d(AppLovinSdk.TAG, "loadNextAd " + size);
        listener.failedToReceiveAd(NO_FILL);
    }
}
