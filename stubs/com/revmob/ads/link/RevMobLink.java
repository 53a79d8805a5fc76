// Stand-in for the RevMob ad SDK's link: there is no ad network here, so opening it is logged.
package com.revmob.ads.link;

import android.util.Log;

import com.revmob.RevMob;

public class RevMobLink {
    public void open() {
        Log.d(RevMob.TAG, "open link");
    }
}
