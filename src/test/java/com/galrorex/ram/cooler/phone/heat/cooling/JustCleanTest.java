/*
 * Tests JustClean, the screen reached after cooling. Its fan image changes to the ok image over
 * time. Exit closes it without starting anything. The back button and the back key both return to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class JustCleanTest extends AppTestSupport {

    @Test
    public void fanFlipsToTheOkImage() throws Exception {
        JustClean cooled = start(JustClean.class, new Intent());
        assertTracked("Third Screen of Sample Apps");
        assertEquals(R.drawable.fan, shadowOf(cooled.fanView.getDrawable()).getCreatedFromResId());

        // Four seconds is the wait allowed for the fan to flip.
        pass(4000);

        assertEquals(R.drawable.ok_reverse, shadowOf(cooled.fanView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void exitClosesAndBackGoesHomeOverTheStack() {
        battery(312);
        JustClean cooled = start(JustClean.class, new Intent());
        cooled.findViewById(R.id.exit).performClick();
        assertTrue(cooled.isFinishing());
        assertNull(shadowOf(cooled).getNextStartedActivity());

        cooled = start(JustClean.class, new Intent());
        cooled.findViewById(R.id.back).performClick();
        assertTrue(cooled.isFinishing());
        // Masking with the flag checks only that bit, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, follow(cooled, MainActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        cooled = start(JustClean.class, new Intent());
        cooled.onBackPressed();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, follow(cooled, MainActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
