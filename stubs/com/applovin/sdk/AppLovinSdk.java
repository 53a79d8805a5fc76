// Stand-in for the AppLovin ad SDK: one instance, whose ad service has no ad network behind it.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static final String TAG = "AppLovin";

    private static final AppLovinSdk instance = new AppLovinSdk();

    private final AppLovinAdService adService = new AppLovinAdService();

    /**
     * Only logs, whereas the AppLovin SDK starts its setup here.
     */
    public static void initializeSdk(Context context) {
        Log.d(TAG, "initializeSdk");
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
