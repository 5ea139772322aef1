/*
 * Robolectric tests of the cooling flow. WaterDropAnimation is started with an app count; it plays
 * its sound, records the cooling time and adds views, then finishes and hands the count on to
 * ForthScreen. ForthScreen slides in three containers, each opening Help with its own topic
 * number, and back leads to JustClean. The tests poll with pass until the state they check is
 * reached, capped at 100 rounds.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

/** The cooling animation and the results screen after it. */
public class CoolingTest extends AppTestSupport {

    /**
     * Every cooling test starts from four apps, which is the count later expected on ForthScreen.
     */
    private static WaterDropAnimation cool() {
        return start(WaterDropAnimation.class, new Intent().putExtra("totalApps", 4));
    }

    @Test
    public void coolsWithSoundAndConfettiThenShowsTheResults() throws Exception {
        WaterDropAnimation cooling = cool();
        pass(200);
        assertTrue(cooling.mediaPlayer.isPlaying());
        // The "time" preference holds the moment of the cooling in milliseconds. The check allows
        // up to five seconds since then.
        long coolingTime = PreferenceManager.getDefaultSharedPreferences(cooling).getLong("time", 0);
        assertTrue(System.currentTimeMillis() - coolingTime < 5000);
        // More than one child in main_layout is taken as the confetti having been added.
        assertTrue(((ViewGroup) cooling.findViewById(R.id.main_layout)).getChildCount() > 1);

        for (int i = 0; i < 100 && !cooling.isFinishing(); i++) {
            pass(100);
        }

        // The ripple is still animating at the moment the screen finishes.
        assertTrue(cooling.isFinishing() && cooling.rippleBackground.isAnimating());
        assertEquals(R.drawable.ok_reverse, shadowOf(cooling.scanImage.getDrawable()).getCreatedFromResId());
        assertEquals(4, follow(cooling, ForthScreen.class).getIntent().getIntExtra("totalApps", 0));
    }

    @Test
    public void backDuringTheFlipsLeavesWithoutOpeningTheResults() throws Exception {
        WaterDropAnimation cooling = cool();
        for (int i = 0; i < 100 && !cooling.rippleBackground.isAnimating(); i++) {
            pass(100);
        }

        cooling.onBackPressed();
        // Waits three seconds, so any pending start of the results would have happened before the
        // check.
        pass(3000);

        assertNull(shadowOf(cooling).getNextStartedActivity());
    }

    @Test
    public void coolsSilentlyWhenSoundIsOff() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("Sound", false).commit();

        WaterDropAnimation cooling = cool();
        pass(200);

        assertNull(cooling.mediaPlayer);
    }

    @Test
    public void resultsSlideInAndOpenEachHelpTopicThenBackLeadsToTheCooledScreen() throws Exception {
        ForthScreen results = start(ForthScreen.class, new Intent().putExtra("totalApps", 4));
        int[] containers = {R.id.containerCooler, R.id.containerOverheating, R.id.containerfire};
        assertEquals(View.GONE, results.findViewById(R.id.containerfire).getVisibility());
        assertTracked("Forth Screen of SampleApps");
        assertEquals("4" + results.getString(R.string.lockandLeave), text(results, R.id.killApps));

        // The containers appear over time; 1600 ms lets all three become visible, including
        // containerfire, which starts GONE.
        pass(1600);

        // topic runs from 1 to 3 while the array is indexed from 0 to 2, so containerCooler must
        // open Help with value 1.
        for (int topic = 1; topic <= 3; topic++) {
            View container = results.findViewById(containers[topic - 1]);
            assertEquals(View.VISIBLE, container.getVisibility());
            container.performClick();
            assertEquals(topic, follow(results, Help.class).getIntent().getIntExtra("value", 0));
        }
        results.onBackPressed();
        follow(results, JustClean.class);
        assertTrue(results.isFinishing());
    }
}
