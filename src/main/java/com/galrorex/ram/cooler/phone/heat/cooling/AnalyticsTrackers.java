/*
 * Keeps one process-wide holder of analytics trackers. It must be set up once with initialize
 * before getInstance is used, and a second initialize throws. getTracker builds each tracker
 * lazily from its XML config and caches it per TrackerName, so later calls return the same
 * Tracker.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to access Google Analytics and apply tracking settings to the {@link Tracker}.
 */
public final class AnalyticsTrackers {

    public enum TrackerName {
        APP,

    }

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {

        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    /**
     * Throws until initialize has run.
     */
    public static synchronized AnalyticsTrackers getInstance() {

        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    private final Map<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
    private final Context context;

    private AnalyticsTrackers(Context context) {

        // Keeps the application context, so the holder does not pin an activity that was passed to
        // initialize.
        this.context = context.getApplicationContext();

    }

    public synchronized Tracker getTracker(TrackerName trackerId) {

        // Each name is built at most once; the whole method is synchronized, so two threads can't
        // both create the same tracker.
        if (!trackers.containsKey(trackerId)) {

            Tracker tracker;
            switch (trackerId) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);


                    break;

                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + trackerId);
            }

            trackers.put(trackerId, tracker);


        }

        return trackers.get(trackerId);
    }
}
