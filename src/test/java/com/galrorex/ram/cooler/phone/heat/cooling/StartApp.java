package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Starts the app: launches the manifest's launcher activity under Robolectric, gives it the
 * battery temperature (tenths of a degree, -Dtemperature=312) and this machine's free memory as a
 * phone would, lets three seconds pass and prints the home screen. Run with -Dtest=StartApp.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        battery(Integer.getInteger("temperature", 312));
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                memory.availMem = Long.parseLong(line.split("\\s+")[1]) * 1024;
                shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            }
        }

        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity home = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        pass(3000);

        System.out.println("Temperature: " + text(home, R.id.temp));
        System.out.println("Clock: " + text(home, R.id.section_label));
        System.out.println("Used memory gauge: " + text(home, R.id.seekArcProgress) + "%");
        System.out.println("Available memory gauge: " + text(home, R.id.seekArcProgress1) + "%");
    }
}
