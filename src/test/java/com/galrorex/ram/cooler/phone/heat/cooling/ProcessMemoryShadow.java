/*
 * Stands in for ActivityManager.getProcessMemoryInfo in tests. It returns one Debug.MemoryInfo per
 * requested pid, whose otherPss comes from the static PSS map, so a test sets process memory by
 * pid before the code asks for it.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** The device's part that Robolectric lacks: each process's memory, by pid, in kilobytes. */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {

    static final Map<Integer, Integer> PSS = new HashMap<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            // Pids missing from the map report 0 kilobytes.
            infos[i].otherPss = PSS.getOrDefault(pids[i], 0);
        }
        return infos;
    }
}
