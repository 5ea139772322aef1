/*
 * Tests SecondScreen over three apps placed straight into Scanner.scannedApps. The screen counts
 * the battery temperature up on its gauge in Celsius or Fahrenheit and lists each app with its
 * size in KB, MB or GB. A row tap toggles that app's selection. The button kills the selected
 * processes and starts WaterDropAnimation with the total count. Not now and back both return to
 * MainActivity.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class SecondScreenTest extends AppTestSupport {

    /**
     * index is the pid that the cooling button kills, and the size is in kilobytes.
     */
    private static AppInfo app(String title, int pid, float kilobytes) {
        AppInfo app = new AppInfo();
        app.setTitle(title);
        app.index = pid;
        app.setSize(kilobytes);
        app.setSelected(true);
        return app;
    }

    /** Shows three scanned apps, and lets the temperature count up for the given time. */
    private static SecondScreen showResults(int tenths, long millis) throws InterruptedException {
        battery(tenths);
        // The sizes cover one unit each: 512 KB stays in KB, 20480 KB is 20 MB, and 3 * 1024 *
        // 1024 KB is 3 GB.
        Scanner.scannedApps = new ArrayList<>(Arrays.asList(app("Maps", 201, 512), app("Music", 202, 20480), app("Video", 203, 3 * 1024 * 1024)));
        SecondScreen second = start(SecondScreen.class, new Intent());
        pass(millis);
        return second;
    }

    @Test
    public void listsTheAppsAndStopsTheSelectedOnesBeforeCooling() throws Exception {
        SecondScreen second = showResults(312, 2500);
        ListView list = second.findViewById(R.id.listView);
        assertTracked("Second Screen of Demo Apps");
        // 31.2 °C is shown as the whole degree 31 once the count ends.
        assertEquals("31", text(second, R.id.seekArcProgress));
        assertEquals("\u00b0C", text(second, R.id.seekArcProgressSign));
        // The count has stopped at the whole degree.
        ((TextView) second.findViewById(R.id.seekArcProgress)).setText("");
        pass(300);
        assertEquals("", text(second, R.id.seekArcProgress));
        assertEquals("Maps", text(list.getChildAt(0), R.id.app_title));
        assertEquals("512 KB", text(list.getChildAt(0), R.id.app_size));
        assertEquals("20 MB", text(list.getChildAt(1), R.id.app_size));
        assertEquals("3 GB", text(list.getChildAt(2), R.id.app_size));

        View musicRow = list.getChildAt(1);
        // The first tap unselects Music. Two more taps make three in all, which leaves it
        // unselected again.
        list.performItemClick(musicRow, 1, 0);
        assertFalse(((CheckBox) musicRow.findViewById(R.id.check_box)).isChecked());
        assertFalse(Scanner.scannedApps.get(1).isSelected());
        list.performItemClick(musicRow, 1, 0);
        list.performItemClick(musicRow, 1, 0);

        second.findViewById(R.id.button).performClick();

        // Maps and Video, still selected, are killed, and Music is spared.
        assertTrue(ShadowProcess.wasKilled(201) && ShadowProcess.wasKilled(203));
        assertFalse(ShadowProcess.wasKilled(202));
        // Only the unselected app stays in the list, while totalApps still counts all three.
        assertEquals(1, Scanner.scannedApps.size());
        Intent cooling = follow(second, WaterDropAnimation.class).getIntent();
        assertEquals(3, cooling.getIntExtra("totalApps", 0));
        assertTrue(second.isFinishing());
    }

    @Test
    public void showsFahrenheitWhenTheUnitIsNotCelsius() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("TempUnit", "F").commit();

        SecondScreen second = showResults(300, 7000);

        // 30 °C converts to 30 * 9/5 + 32 = 86 °F.
        assertEquals("86", text(second, R.id.seekArcProgress));
        assertEquals("\u00b0F", text(second, R.id.seekArcProgressSign));
    }

    @Test
    public void notNowAndBackGoHome() throws Exception {
        // No wait is needed here, since only navigation is checked.
        SecondScreen second = showResults(312, 0);
        second.findViewById(R.id.button_notNow).performClick();
        follow(second, MainActivity.class);
        assertTrue(second.isFinishing());

        second = showResults(312, 0);
        second.onBackPressed();
        follow(second, MainActivity.class);
    }
}
