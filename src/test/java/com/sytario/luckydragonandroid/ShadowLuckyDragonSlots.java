/*
 * Records, in static fields the tests read, which item index the game was told was bought or that
 * a purchase failed.
 */
package com.sytario.luckydragonandroid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

// Sees the calls to the native game library, which is not here.
@Implements(LuckyDragonSlots.class)
public class ShadowLuckyDragonSlots extends ShadowActivity {
    static int purchasedItem;
    static boolean failedPurchase;

    /**
     * Static values outlive a test, so this runs before each activity is created; -1 means nothing
     * bought yet.
     */
    static void reset() {
        purchasedItem = -1;
        failedPurchase = false;
    }

    @Implementation
    protected static void didPurchasedItem(int itemIndex) {
        purchasedItem = itemIndex;
    }

    @Implementation
    protected static void didFailedPurchaseItem() {
        failedPurchase = true;
    }
}
