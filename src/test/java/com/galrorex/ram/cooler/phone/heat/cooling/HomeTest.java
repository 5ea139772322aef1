/*
 * Tests MainActivity's home screen: the counted-up battery temperature with two decimals, the
 * clock, the temperature graph and its degree labels, and the used and available memory gauges. It
 * also covers Fahrenheit display and the menu and detect-button navigation. Memory is faked
 * through the shadow ActivityManager, with availMem set to a quarter of Utils.getTotalMemory.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class HomeTest extends AppTestSupport {

    @Test
    public void showsTemperatureGraphClockAndMemoryGauges() throws Exception {
        battery(312);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        long total = Utils.getTotalMemory();
        long available = total / 4;
        // availMem is in bytes, while the expected shares are computed from total and available
        // directly, so the quarter is scaled by 1024 twice.
        memory.availMem = available * 1024 * 1024;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        MainActivity home = start(MainActivity.class, new Intent());
        pass(2500);

        double shown = Double.parseDouble(text(home, R.id.temp));
        // 312 tenths is 31.2 degrees. The test accepts values above 31.2 and below 32.2, written
        // with exactly two decimals.
        assertTrue(text(home, R.id.temp).matches("\\d+\\.\\d\\d") && shown > 31.2 && shown < 32.2);
        assertTrue(text(home, R.id.section_label).matches("\\d{1,2}:\\d\\d:\\d\\d"));
        GraphView graph = home.findViewById(R.id.graph);
        // The graph's y range runs three degrees either side of 31.2, from 28.2 to 34.2.
        assertEquals(28.2, graph.getViewport().getMinY(false), 0.001);
        assertEquals(34.2, graph.getViewport().getMaxY(false), 0.001);
        // A highest x of 1 or more shows the series was extended during the 2.5 seconds passed.
        assertTrue(graph.getSeries().get(0).getHighestValueX() >= 1);
        assertTrue(home.labelFormatter.formatLabel(30, false).endsWith("\u00b0C"));
        // Shares of the total from /proc/meminfo, truncated: about 75 used and 25 available.
        assertEquals(String.valueOf((total - available) * 100 / total), text(home, R.id.seekArcProgress));
        assertEquals(String.valueOf(available * 100 / total), text(home, R.id.seekArcProgress1));

        // A share with a fraction ends its count on the whole number, then the gauge stays still.
        CounterAnimation.animateCountWithArc(home.seekArcProgress, 0, 40.5, "", 10, home, home.seekArc);
        pass(500);
        assertEquals("40", text(home, R.id.seekArcProgress));
        // Clearing the text and waiting shows that no further update arrives after the count has
        // ended.
        home.seekArcProgress.setText("");
        pass(100);
        assertEquals("", text(home, R.id.seekArcProgress));
    }

    @Test
    public void showsFahrenheitWhenTheUnitIsNotCelsius() throws Exception {
        // 300 tenths is 30 °C, which is 30 * 9/5 + 32 = 86 °F.
        battery(300);
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("TempUnit", "F").commit();

        MainActivity home = start(MainActivity.class, new Intent());
        pass(1100);

        double shown = Double.parseDouble(text(home, R.id.temp));
        assertTrue(shown > 86 && shown < 87);
        assertTrue(home.labelFormatter.formatLabel(86, false).endsWith("\u00b0F"));
        // An x-axis label, with the second argument true, carries no degree sign.
        assertEquals(home.labelFormatter.formatLabel(3, true).indexOf('\u00b0'), -1);
    }

    @Test
    public void menuOpensSettingsAndDetectOpensTheScannerInsteadOfHome() {
        battery(312);
        MainActivity home = start(MainActivity.class, new Intent());

        // A blank RoboMenuItem stands for any menu item, and the screen opens Setting for it.
        home.onOptionsItemSelected(new RoboMenuItem());
        assertEquals(Setting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.detectApp).performClick();
        assertEquals(Scanner.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Detect replaces the home screen: home finishes as the scanner starts.
        assertTrue(home.isFinishing());
    }
}
