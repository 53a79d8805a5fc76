/*
 * Drives the game's activity under Robolectric and checks what it asks of billing, the three ad
 * networks, its dialogs and the two purchase hooks. It watches these through the log lines the
 * stubs write and the fields ShadowLuckyDragonSlots records. Each test gets a fresh activity after
 * those fields are cleared, and idle() runs whatever the activity leaves on the main looper.
 * Billing answers unpaid unless a test adds PaidIabHelper to its shadows. Item indices follow the
 * SKU order logged at launch: index 1 is com.dragonslotsandroid3200 and index 4 is
 * com.dragonslotsandroid80000.
 */
package com.sytario.luckydragonandroid;

import static android.os.Looper.getMainLooper;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.android.vending.util.PaidIabHelper;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLuckyDragonSlots.class)
public class LuckyDragonSlotsTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own controller, which the
     * lifecycle tests keep driving after setup().
     */
    private final ActivityController<LuckyDragonSlots> controller = Robolectric.buildActivity(LuckyDragonSlots.class);
    private LuckyDragonSlots activity;

    @Before
    public void launch() {
        // Cleared before setup() so that a callback fired during creation is still seen.
        ShadowLuckyDragonSlots.reset();
        activity = controller.setup().get();
    }

    /**
     * Gives only the messages for one tag, oldest first, so tests can compare plain strings.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(toList());
    }

    /**
     * Passes only on the same messages in the same order with nothing extra, which is why callers
     * clear the log first.
     */
    private static void assertLogs(String tag, String... messages) {
        assertEquals(Arrays.asList(messages), logs(tag));
    }

    /**
     * Tests call this after each action whose effect they check next.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheGameViewAndSetsUpBillingAndAds() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        // Checked with contains rather than equals, since the helper also logs its creation.
        assertTrue(logs("IabHelper").contains("queryInventoryAsync [com.dragonslotsandroid01000, "
                + "com.dragonslotsandroid3200, com.dragonslotsandroid8000, com.dragonslotsandroid20000, "
                + "com.dragonslotsandroid80000, com.dragonslotsandroid200000]"));
        assertTrue(logs("LuckyDragonSlots").contains("Initial inventory query finished; enabling main UI."));
        assertTrue(logs("Chartboost").contains("setDelegate"));
        assertTrue(logs("AppLovin").contains("initializeSdk"));
        assertTrue(logs("RevMob").contains("start"));
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the Game", shadowOf(dialog).getTitle().toString());
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        // The engine's static back hook opens a new dialog of its own, and accepting that one
        // finishes the activity.
        LuckyDragonSlots.onKeyBackClicked();
        idle();
        AlertDialog engineDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, engineDialog);
        engineDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseFailsUnpaidAndAnUnknownItemStartsNoFlow() {
        // The default store answers unpaid with no purchase, so only the failure hook fires and
        // purchasedItem stays -1.
        LuckyDragonSlots.purchaseItem(1);
        idle();
        assertTrue(ShadowLuckyDragonSlots.failedPurchase);
        assertEquals(-1, ShadowLuckyDragonSlots.purchasedItem);

        // Index 9 is past the six SKUs, so no flow starts and only item 1's launch is in the log.
        LuckyDragonSlots.purchaseItem(9);
        idle();
        assertEquals(Arrays.asList("launchPurchaseFlow com.dragonslotsandroid3200"),
                logs("IabHelper").stream().filter(m -> m.startsWith("launchPurchaseFlow")).collect(toList()));
    }

    @Test
    @Config(shadows = {ShadowLuckyDragonSlots.class, PaidIabHelper.class})
    public void paidPurchaseIsConsumedAndReported() {
        // With the paid shadow the flow succeeds, so item 4's SKU is consumed and the success hook
        // gets index 4.
        LuckyDragonSlots.purchaseItem(4);
        idle();
        assertEquals(4, ShadowLuckyDragonSlots.purchasedItem);
        assertFalse(ShadowLuckyDragonSlots.failedPurchase);
        assertTrue(logs("IabHelper").contains("consumeAsync com.dragonslotsandroid80000"));
    }

    @Test
    @Config(shadows = {ShadowLuckyDragonSlots.class, PaidIabHelper.class})
    public void storeDetailsGivePricesAndAnOutstandingPurchaseIsConsumed() {
        // Index 2 is com.dragonslotsandroid8000, the one SKU the paid inventory describes; index 0
        // has no details, so its price is null.
        assertEquals("$1.99", LuckyDragonSlots.getIAPPrice(2));
        assertEquals("8000 coins", LuckyDragonSlots.getIAPDescription(2));
        assertNull(LuckyDragonSlots.getIAPPrice(0));
        // No purchase is made in this test: this is the outstanding purchase from the inventory
        // queried at launch.
        assertTrue(logs("IabHelper").contains("consumeAsync com.dragonslotsandroid8000"));
    }

    @Test
    public void activityResultTheHelperLeavesGoesToTheActivity() {
        // The stub helper returns false for any request code, here 10001, so the activity must not
        // report that the helper handled it.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        assertTrue(logs("IabHelper").contains("handleActivityResult 10001: no purchase activity was started"));
        assertFalse(logs("LuckyDragonSlots").contains("onActivityResult handled by IABUtil."));
    }

    @Test
    public void popUpAdFallsBackToAppLovinOnRequestAndOnResume() {
        ShadowLog.clear();
        // The Chartboost stub fails every interstitial at once, so the fallback runs inside this
        // call: AppLovin is asked for an ad, then its interstitial is shown.
        LuckyDragonSlots.showPopUpAd();
        assertLogs("Chartboost", "showInterstitial Default");
        assertLogs("AppLovin", "loadNextAd INTERSTITIAL", "show interstitial");

        ShadowLog.clear();
        // Resuming asks for an interstitial again and takes the same fallback; the pause and the
        // resume are also passed on to Chartboost.
        controller.pause().resume();
        assertLogs("Chartboost", "onPause", "onResume", "showInterstitial Default");
        assertLogs("AppLovin", "loadNextAd INTERSTITIAL", "show interstitial");
    }

    @Test
    public void dismissedAdsAreCachedAgain() {
        // The delegate is private, so it is read by reflection to replay the SDK's dismiss
        // callbacks.
        ChartboostDelegate delegate = ReflectionHelpers.getField(activity, "chartBoostDelegate");
        ShadowLog.clear();
        delegate.didDismissInterstitial("Default");
        delegate.didDismissMoreApps("Default");
        assertLogs("Chartboost", "cacheInterstitial Default", "cacheMoreApps Default");
    }

    @Test
    public void moreAppsAndTheFreeGameReachTheirNetworks() {
        ShadowLog.clear();
        // Each tag's list is exact, so the three calls reach only these networks, in this order.
        LuckyDragonSlots.showMoreApp();
        LuckyDragonSlots.showPHMoreApp();
        LuckyDragonSlots.openFreeGame();
        assertLogs("Chartboost", "showMoreApps Default");
        assertLogs("AppLovin", "loadNextAd INTERSTITIAL", "show interstitial");
        assertLogs("RevMob", "openLink", "createLink", "open link");
    }

    @Test
    public void lifecycleReachesChartboostAndDestroyDisposesBilling() {
        // setup() already ran create, start and resume, so all six are passed on; the prefix
        // filter drops the other calls, such as setDelegate.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("Chartboost").stream().filter(m -> m.startsWith("on")).collect(toList()));
        assertTrue(logs("IabHelper").contains("dispose"));
    }
}
