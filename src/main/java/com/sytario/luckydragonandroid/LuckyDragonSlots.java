/*
 * Hosts the Cocos2d-x game in an Android activity and connects the native game code to in-app
 * billing, ad networks and an exit dialog. Native code calls the static entry points, which reach
 * the one live activity through _selfRef. Purchase requests and back presses are posted to a
 * Handler built in onCreate, so they run on that thread. Billing setup is asynchronous: once the
 * helper is ready, it queries all six product ids, caches their prices and descriptions by index,
 * and consumes any leftover purchase. Purchase results come back through onActivityResult to the
 * helper, then to the native didPurchasedItem or didFailedPurchaseItem. onCreate must run before
 * any static entry point, because those rely on _handler and _selfRef.
 */
package com.sytario.luckydragonandroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.android.vending.util.SkuDetails;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.revmob.RevMob;
import com.revmob.ads.link.RevMobLink;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LuckyDragonSlots extends Cocos2dxActivity 
{
    /**
     * Loads the native game library when the class is first initialized, so the native methods
     * declared below can be linked before they are called.
     */
    static 
    {
        System.loadLibrary("cocos2dcpp");
    }
    
    // Debug tag, for logging
    static private final String TAG = "LuckyDragonSlots";
    
    // Public key used to verify purchase signatures
    static private final String kBase64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    
    /**
     * These are message codes for _handler. handleMessage acts only on HANDLER_PURCHASE_ITEM and
     * HANDLER_KEY_BACK; any other what value falls to its default branch and does nothing.
     */
    static private final int HANDLER_RATE_APP = 1;
    static private final int HANDLER_SHOW_AD = 2;
    static private final int HANDLER_PURCHASE_ITEM = 3;
    static private final int HANDLER_KEY_BACK = 4;
    
    /**
     * Request code handed to launchPurchaseFlow; the billing activity result comes back to
     * onActivityResult with it, where the helper claims it.
     */
    static private final int RC_REQUEST = 10001;
    
	/**
	 * Must match the number of cases in _getPurchaseItemName and sizes the price and description
	 * caches; indices 0 to 5 map to IAP_AMT_1 to IAP_AMT_6.
	 */
	static private final int IAP_ITEM_COUNT = 6;
	static private final String IAP_AMT_1 = "com.dragonslotsandroid01000";
	static private final String IAP_AMT_2 = "com.dragonslotsandroid3200";
	static private final String IAP_AMT_3 = "com.dragonslotsandroid8000";
	static private final String IAP_AMT_4 = "com.dragonslotsandroid20000";
	static private final String IAP_AMT_5 = "com.dragonslotsandroid80000";
	static private final String IAP_AMT_6 = "com.dragonslotsandroid200000";
    
	/**
	 * Set in onCreate and shared by every static entry point; if those are called before onCreate,
	 * they dereference null.
	 */
	static private Handler _handler = null;
	static private LuckyDragonSlots _selfRef = null;
	
    // The helper object
    private IabHelper _helper = null;
    /**
     * Filled by mGotInventoryListener; a slot stays null until its SkuDetails arrive.
     */
    private String[] prices = new String[IAP_ITEM_COUNT];
    private String[] descriptions = new String[IAP_ITEM_COUNT];
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState); 
        
        // Set before the handler and billing callbacks are created, since they reach instance
        // methods through _selfRef.
        _selfRef = this;
        
        // Makes the hardware volume keys change the music stream while the game is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // A Handler built with no Looper binds to the current thread's looper, here the main
        // thread. Purchase flows and the exit dialog therefore run on the UI thread even when the
        // native game thread posts them.
        _handler = new Handler() 
        {
        	@Override
            public void handleMessage(final Message msg) 
            {
                switch (msg.what) 
                {
                	case HANDLER_PURCHASE_ITEM:
                		_selfRef._purchaseItem(msg.arg1);
						break;
					case HANDLER_KEY_BACK:
						showExitGameConformDialog();
						break;
                	default:
                		break;
                }
            }
        };
        
        // Create the helper, passing it our context and the public key to verify signatures with
        _helper = new IabHelper(this, kBase64EncodedPublicKey);
        
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        _helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (_helper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // Collects all six product ids so that the query returns SkuDetails for each, not
                // only for owned items.
                List<String> additionalSkuList = new ArrayList<String>();
                for (int itemIndex = 0; itemIndex < IAP_ITEM_COUNT; itemIndex++) {
                	additionalSkuList.add(_selfRef._getPurchaseItemName(itemIndex));
                }
                // The true flag asks for item details as well as owned purchases; the result
                // arrives in mGotInventoryListener.
                _helper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
            }
        });
        
        //Initial Chartboost
        Chartboost.startWithAppId(this, kCB_APP_ID, kCB_APP_SIGN);
        // The delegate is registered before Chartboost.onCreate so that load failures and
        // dismissals reach it from the start.
        Chartboost.setDelegate(chartBoostDelegate);
        Chartboost.onCreate(this);
        
        //Initial AppLovin Ad
        AppLovinSdk.initializeSdk(this);
        appLovinSdk = AppLovinSdk.getInstance(this);
        
        //Initial RevMob Link
        revmob = RevMob.start(this);
    }
    
    @Override 
    public Cocos2dxGLSurfaceView onCreateView(){ 
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Red 5, green 6, blue 5, alpha 0, depth 16, stencil 8 bits.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8); // Use RGB_565
        return glSurfaceView;
    }

    //Chartboost
	static private final String kCB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	static private final String kCB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	private Chartboost cb = null;
	
	//Apploving
	private AppLovinSdk appLovinSdk = null;

	//RevMob
    private RevMob revmob = null;


	@Override
	protected void onResume()
	{
	    super.onResume();
	    Chartboost.onResume(this);
	    // Runs on every resume, including the first one after onCreate, so an interstitial is
	    // requested each time the game comes to the front.
	    showCBInterstitial();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	
		Chartboost.onPause(this);
	}
	
	@Override
	protected void onStart()
	{
	   super.onStart();
		
	   Chartboost.onStart(this);
	}
	
	@Override
	protected void onStop()
	{
	   super.onStop();
	   
	   Chartboost.onStop(this);
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		Chartboost.onDestroy(this);
		
	    // After dispose, _helper is nulled; the billing listeners check for null and return early,
	    // so a late callback does nothing.
	    if (_helper != null) {
	        _helper.dispose();
	    }
	    _helper = null;
   
	}
	/**
	 * The helper recognizes results carrying RC_REQUEST and passes them to
	 * mPurchaseFinishedListener; other results go to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    // Pass on the activity result to the helper for handling
	    if (!_helper.handleActivityResult(requestCode, resultCode, data)) 
	    {
	        // not handled, so handle it ourselves (here's where you'd
	        // perform any handling of activity results not related to in-app
	        // billing...
	    	super.onActivityResult(requestCode, resultCode, data);
	    }
	    else 
	    {
	        Log.d(TAG, "onActivityResult handled by IABUtil.");
	    }
	}
	
	@Override
	public void onBackPressed() 
	{
		// Uses the same message as onKeyBackClicked, so the Java back key and the native back
		// request both end in showExitGameConformDialog.
		Message msg = new Message();
        msg.what = HANDLER_KEY_BACK;
        _handler.sendMessage(msg);
	}
	
	static public void onKeyBackClicked() 
	{
		Message msg = new Message();
        msg.what = HANDLER_KEY_BACK;
        _handler.sendMessage(msg);
	}
	
	/**
	 * Implemented in the native library; Java calls them through didPurchasedItemFromJava and
	 * didFailedPurchaseItemFromJava.
	 */
	static public native void didPurchasedItem(int itemIndex); 
	static public native void didFailedPurchaseItem();
	
	static public void showPopUpAd() {
		_selfRef.showCBInterstitial();
	}

	static public void showMoreApp() {
		_selfRef.showCBMoreApp();
	}

	static public void showPHMoreApp() {
		// Shows an AppLovin interstitial through showALInterstitial.
		_selfRef.showALInterstitial();
	}
	
	// Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (_helper == null) return;
            
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            
            for (int itemIndex = 0; itemIndex < IAP_ITEM_COUNT; itemIndex++)
            {
                SkuDetails skudetails = inventory.getSkuDetails(_selfRef._getPurchaseItemName(itemIndex));
                // Null when the store did not return details for that id; the cached price and
                // description then stay as they were.
                if (skudetails != null) 
                {
                	prices[itemIndex] = skudetails.getPrice();
                	descriptions[itemIndex] = skudetails.getDescription();
                	
                	Log.d(TAG, "~~~~price (" 
                		+ itemIndex + ") =" 
                		+ prices[itemIndex] + ", description = " 
                		+ descriptions[itemIndex]);
                }
                
                // Consume an outstanding purchase of this item, if any
                String purchaseItemName = _selfRef._getPurchaseItemName(itemIndex);
                // Consuming lets the same coin pack be bought again. The method returns right
                // after the first consume starts, so the loop ends at that index.
                Purchase premiumPurchase = inventory.getPurchase(purchaseItemName);
                if (premiumPurchase != null) {
                    // A null listener means no callback reports the consume outcome.
                    _helper.consumeAsync(inventory.getPurchase(purchaseItemName), null);
                    return;
                }
            }
            
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (_helper == null) return;

            // Any failure result, including one the user cancels, is reported to native code as a
            // failed purchase.
            if (result.isFailure()) {
            	_selfRef.didFailedPurchaseItemFromJava();
                return;
            }

            Log.d(TAG, "Purchase successful.");
            // The consume is only started here; native code is told of the purchase without
            // waiting for it to finish.
            _helper.consumeAsync(purchase, null);
            
            String purchaseItemName = purchase.getSku();
            // Linear search from SKU back to index; for example, com.dragonslotsandroid8000
            // matches at index 2. An unknown SKU leaves -1, and native code is then not notified.
            int itemIndex = -1;
            for (int index = 0; index < IAP_ITEM_COUNT; index++) {
            	if (purchaseItemName.equals(_selfRef._getPurchaseItemName(index))) {
            		itemIndex = index;
            	}
            }
            
            if (itemIndex >= 0) {
            	_selfRef.didPurchasedItemFromJava(itemIndex);
            }
        }
    };
	
	/**
	 * Returns null for any index outside 0 to 5, which _purchaseItem treats as "do nothing".
	 */
	private String _getPurchaseItemName(int itemIndex)
	{
		String purchaseItemName = null;
		switch (itemIndex) {
		case 0:
			purchaseItemName = IAP_AMT_1;
			break;
		case 1:
			purchaseItemName = IAP_AMT_2;
			break;
		case 2:
			purchaseItemName = IAP_AMT_3;
			break;
		case 3:
			purchaseItemName = IAP_AMT_4;
			break;
		case 4:
			purchaseItemName = IAP_AMT_5;
			break;
		case 5:
			purchaseItemName = IAP_AMT_6;
			break;
		default:
			break;
		}
		
		return purchaseItemName;
	}
	
	/**
	 * Runs on the handler's thread, because launchPurchaseFlow starts an activity from this one.
	 */
	private void _purchaseItem(int itemIndex)
	{
		String purchaseItemName = _getPurchaseItemName(itemIndex);
        if (purchaseItemName != null) {
        	// An empty developer payload is sent with every purchase.
        	String payload = "";
        	_helper.launchPurchaseFlow(this, purchaseItemName, RC_REQUEST, mPurchaseFinishedListener, payload);
        }
	}
	
	/**
	 * Native entry point; the item index travels in arg1 and is read back in handleMessage.
	 */
	static public void purchaseItem(int itemIndex)
	{
		Message msg = new Message();
        msg.what = HANDLER_PURCHASE_ITEM;
        msg.arg1 = itemIndex;
        _handler.sendMessage(msg);
	}

	public String _getIAPPrice(int itemIndex)
	{
	    // Throws ArrayIndexOutOfBoundsException outside 0 to 5 and returns null until the
	    // inventory query has filled the slot.
	    return prices[itemIndex];
	}
    
	public String _getIAPDescription(int itemIndex)
	{
		return descriptions[itemIndex];
	}
	
	static public String getIAPPrice(int itemIndex)
	{
		return _selfRef._getIAPPrice(itemIndex);
	}
	
	static public String getIAPDescription(int itemIndex)
	{
		return _selfRef._getIAPDescription(itemIndex);
	}

	
    /**
     * Instance wrappers that let the billing listener reach the static native callbacks through
     * _selfRef.
     */
    public void didPurchasedItemFromJava(int itemIndex)
    {
    	didPurchasedItem(itemIndex);
    }

    public void didFailedPurchaseItemFromJava()
    {
    	didFailedPurchaseItem();
    }
    

	private void showExitGameConformDialog() 
	{
		// "No" only closes the dialog; "Yes" finishes the activity, which leads to onDestroy and
		// disposal of the billing helper.
		AlertDialog dialog = new AlertDialog.Builder(_selfRef)
			.setIcon(R.drawable.ic_launcher)
			.setTitle("Exit the Game")
			.setMessage("Are you sure?")
			.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton) 
				{
				}
			})
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{						
				@Override
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					finish();
				}
    
			}).create();
		dialog.show();
	}

	//_showCBMoreApp
	public void showCBMoreApp() {
		// Uses the "Default" location; when the page is dismissed, the delegate caches it again.
		Chartboost.showMoreApps("Default");
	}

	//_showCBInterstitial
	public void showCBInterstitial() {
		// Also called from onResume. If loading fails, the delegate falls back to an AppLovin
		// interstitial.
		Chartboost.showInterstitial("Default");	
	}

	//_showInterstitial
	private AppLovinAdLoadListener appLovinAdInterstitialListener = new AppLovinAdLoadListener() {
		
		@Override
		public void adReceived(AppLovinAd ad) {
			
		}
		
		@Override
		public void failedToReceiveAd(int code) {
			
		}
	};
	
	public void showALInterstitial() {
		// The load listener ignores both outcomes, and show is called right away without waiting
		// for this load.
		appLovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, appLovinAdInterstitialListener );
		AppLovinInterstitialAd.show(_selfRef);
	}

	public void _openFreeGame() {
		// Both openLink and the created RevMobLink's open are invoked with a null listener.
		revmob.openLink(this, null);
		RevMobLink link = revmob.createLink(this, null);
		link.open();
	}
	
	
	static public void openFreeGame() {
		_selfRef._openFreeGame();
	}
	
	/**
	 * Re-caching the same location on dismissal keeps an ad ready for the next show. A failed
	 * interstitial load is replaced by an AppLovin one.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate()
	{
		@Override
	    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
		{
			showALInterstitial();
	    }
		
		@Override
	    public void didDismissInterstitial(String location) {
			Chartboost.cacheInterstitial(location);
	    }

		@Override
	    public void didDismissMoreApps(String location) {
			Chartboost.cacheMoreApps(location);
	    }
    };

}
