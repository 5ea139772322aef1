/*
 * Tests Scanner against three fake running services with 20, 40 and 60 MB of PSS, only two of
 * which belong to labelled installed apps. A full scan should keep just the labelled ones, in
 * order, as selected AppInfo entries with pid and size, and then open SecondScreen. With sound off
 * the player stays silent. A cooling within the last ten minutes sends the scan to JustClean
 * instead.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = ProcessMemoryShadow.class)
public class ScannerTest extends AppTestSupport {

    /** Three running services with their memory; the app behind the last one has no label. */
    @Before
    public void runningServices() {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        String[] processes = {"com.maps", "com.music", "com.unlabelled"};
        for (int i = 0; i < processes.length; i++) {
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.process = processes[i];
            service.pid = 100 + i;
            services.add(service);
            // PSS is in kilobytes: 20480 * (i + 1) gives 20 MB for pid 100, 40 MB for pid 101 and
            // 60 MB for pid 102.
            ProcessMemoryShadow.PSS.put(service.pid, 20480 * (i + 1));
        }
        for (String label : new String[]{"Maps", "Music"}) {
            PackageInfo app = new PackageInfo();
            // Package names are built to match the process names com.maps and com.music.
            // com.unlabelled gets no package and so no label.
            app.packageName = "com." + label.toLowerCase();
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            app.applicationInfo.nonLocalizedLabel = label;
            shadowOf(context().getPackageManager()).installPackage(app);
        }
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    private static Scanner scanToTheEnd(Scanner scanner) throws InterruptedException {
        // Polls up to 100 times, ten seconds in all, until the scan finishes the screen.
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            pass(100);
        }
        return scanner;
    }

    @Test
    public void listsLabelledServicesWithTheirMemoryAndOpensTheResults() throws Exception {
        battery(312);
        Scanner scanner = start(Scanner.class, new Intent());
        assertTrue(scanner.player.isPlaying());
        assertTracked("Scanner Screen of Sample Apps");

        scanToTheEnd(scanner);

        // The last label shown depends on how the UI thread kept pace; "null" is never shown.
        assertTrue(Arrays.asList("Maps", "Music").contains(text(scanner, R.id.app_title)));
        // The unlabelled service is left out, so two entries remain.
        assertEquals(2, Scanner.scannedApps.size());
        AppInfo maps = Scanner.scannedApps.get(0);
        AppInfo music = Scanner.scannedApps.get(1);
        assertEquals("Maps", maps.getTitle());
        // index holds the service's pid.
        assertEquals(100, maps.index);
        // getSize is the PSS in kilobytes, compared with a delta of 0.
        assertEquals(20480, maps.getSize(), 0);
        assertEquals("Music", music.getTitle());
        assertEquals(40960, music.getSize(), 0);
        assertTrue(maps.isSelected() && music.isSelected() && maps.icon != null);
        follow(scanner, SecondScreen.class);
    }

    @Test
    public void staysQuietWhenSoundIsOff() {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("Sound", false).commit();

        Scanner scanner = start(Scanner.class, new Intent());

        // The player is still created with sound off; it is only not started.
        assertFalse(scanner.player.isPlaying());
    }

    @Test
    public void opensTheRecentlyCooledScreenWithinTenMinutesOfACooling() throws Exception {
        // Nine minutes before now lies inside the ten-minute window, so the finished scan opens
        // JustClean rather than SecondScreen.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putLong("time", System.currentTimeMillis() - 9 * 60 * 1000).commit();

        follow(scanToTheEnd(start(Scanner.class, new Intent())), JustClean.class);
    }
}
