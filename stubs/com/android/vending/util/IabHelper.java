// Stand-in for Google Play's in-app billing helper. There is no store here, so it answers unpaid: setup
// succeeds, the inventory holds nothing and every purchase fails.
package com.android.vending.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class IabHelper {
    static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
        Log.d(TAG, "created");
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        Log.d(TAG, "startSetup");
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    /**
     * Calls the listener before returning, with an empty inventory, whereas Google's sample helper
     * queries on a background thread and answers later on the UI thread.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            QueryInventoryFinishedListener listener) {
        Log.d(TAG, "queryInventoryAsync " + moreSkus);
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        Log.d(TAG, "launchPurchaseFlow " + sku);
        listener.onIabPurchaseFinished(new IabResult(IabResult.UNPAID, "No store here: " + sku + " not bought."), null);
    }

    /**
     * Only logs and never calls the listener, whereas the sample helper reports each finished
     * consumption to it.
     */
    public void consumeAsync(Purchase purchase, Object listener) {
        Log.d(TAG, "consumeAsync " + purchase.getSku());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult " + requestCode + ": no purchase activity was started");
        return false;
    }

    public void dispose() {
        Log.d(TAG, "dispose");
    }
}
