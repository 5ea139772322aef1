package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: launches the manifest's launcher activity under Robolectric, gives it the
 * battery temperature (tenths of a degree, -Dtemperature=312) and this machine's free memory as a
 * phone would, lets a few seconds pass and prints the home screen. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("temperature", Integer.getInteger("temperature", 312));
        context.sendStickyBroadcast(battery);
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                memory.availMem = Long.parseLong(line.split("\\s+")[1]) * 1024;
                shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            }
        }

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("Temperature: " + text(home, R.id.temp));
        System.out.println("Clock: " + text(home, R.id.section_label));
        System.out.println("Used memory gauge: " + text(home, R.id.seekArcProgress) + "%");
        System.out.println("Available memory gauge: " + text(home, R.id.seekArcProgress1) + "%");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
