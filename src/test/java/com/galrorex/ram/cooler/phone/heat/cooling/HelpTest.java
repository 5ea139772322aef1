/*
 * Checks that Help shows the title, description and icon for topic values 1, 2 and 3. It falls
 * back to the overheating topic when the intent has no "value" extra. Its ripple keeps animating
 * in every case.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;

public class HelpTest extends AppTestSupport {

    @Test
    public void showsTheChosenTopicAndOverheatingForAnyOther() {
        // Topic 0 stands for an intent whose extras lack "value".
        int[][] topics = {
                {1, R.string.CoolerTitle, R.string.CoolerDes, R.drawable.cooling},
                {2, R.string.OverheatTitle, R.string.OverheatDes, R.drawable.overheating},
                {3, R.string.FireTitle, R.string.FireDes, R.drawable.burning},
                {0, R.string.OverheatTitle, R.string.OverheatDes, R.drawable.overheating}};
        for (int[] topic : topics) {
            Intent intent = topic[0] == 0 ? new Intent().putExtra("other", 1) : new Intent().putExtra("value", topic[0]);
            // A fresh Help screen is started for each row, so no state carries over between
            // topics.
            Help help = start(Help.class, intent);
            assertEquals(help.getString(topic[1]), text(help, R.id.title));
            assertEquals(help.getString(topic[2]), text(help, R.id.shortDescription));
            ImageView icon = help.findViewById(R.id.icon);
            // The icon is matched by the resource id its drawable was created from.
            assertEquals(topic[3], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertTrue(((RippleBackground) help.findViewById(R.id.help)).isAnimating());
        }
    }
}
