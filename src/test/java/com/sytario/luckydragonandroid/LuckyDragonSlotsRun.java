/*
 * Builds, starts and resumes the activity with no test shadows and no checks, then runs whatever
 * is left waiting on the main looper.
 */
package com.sytario.luckydragonandroid;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: launches the game's activity as Android would, with its log on stdout.
@RunWith(RobolectricTestRunner.class)
public class LuckyDragonSlotsRun {
    @Test
    public void run() {
        // Set first so that the lines logged while the activity is created are printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(LuckyDragonSlots.class).setup();
        shadowOf(getMainLooper()).idle();
    }
}
