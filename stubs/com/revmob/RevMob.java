// Stand-in for the RevMob ad SDK. There is no ad network here: its calls are logged. The listener, which the
// app does not give, is not called.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.link.RevMobLink;

public class RevMob {
    public static final String TAG = "RevMob";

    public static RevMob start(Activity activity) {
        Log.d(TAG, "start");
        return new RevMob();
    }

    public void openLink(Activity activity, Object listener) {
        Log.d(TAG, "openLink");
    }

    public RevMobLink createLink(Activity activity, Object listener) {
        Log.d(TAG, "createLink");
        return new RevMobLink();
    }
}
