/*
 * Takes the place of two IabHelper methods when a test lists this class in its Config shadows,
 * while the helper's other methods still run and log. Both answer at once on the caller's thread.
 * Neither writes the log lines that the methods they replace would write.
 */
package com.android.vending.util;

import android.app.Activity;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// For the tests alone: a store that answers paid, sells the 8000 coins item and holds one outstanding
// purchase of it.
@Implements(IabHelper.class)
public class PaidIabHelper {
    static final String SKU = "com.dragonslotsandroid8000";

    @Implementation
    protected void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            IabHelper.QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        inventory.skuMap.put(SKU, new SkuDetails("$1.99", "8000 coins"));
        inventory.purchaseMap.put(SKU, new Purchase(SKU));
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "paid store"), inventory);
    }

    @Implementation
    protected void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        // Hands back a purchase of whatever SKU was asked for, even one the inventory above does
        // not hold, such as com.dragonslotsandroid80000.
        listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "paid"), new Purchase(sku));
    }
}
