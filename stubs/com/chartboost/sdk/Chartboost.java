// Stand-in for the Chartboost ad SDK. There is no ad network here: an interstitial never loads, so the
// delegate is told so; every other call is logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    static final String TAG = "Chartboost";

    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId " + appId);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        Log.d(TAG, "setDelegate");
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    /**
     * Reports a failed load to the delegate before returning, on the caller's thread, whereas the
     * Chartboost SDK reports a load result only after its network request ends.
     */
    public static void showInterstitial(String location) {
        Log.d(TAG, "showInterstitial " + location);
        if (delegate != null) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    public static void cacheInterstitial(String location) {
        Log.d(TAG, "cacheInterstitial " + location);
    }

    public static void showMoreApps(String location) {
        Log.d(TAG, "showMoreApps " + location);
    }

    public static void cacheMoreApps(String location) {
        Log.d(TAG, "cacheMoreApps " + location);
    }
}
