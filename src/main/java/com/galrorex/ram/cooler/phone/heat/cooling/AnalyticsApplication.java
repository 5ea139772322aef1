/*
 * Holds the running application in a static field. At start-up it initializes AnalyticsTrackers
 * once and fetches the APP tracker. trackScreenView names the screen on that tracker and then
 * sends one screen-view hit.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: sets up AnalyticsTrackers once and reports each screen view through the app
 * tracker.
 */
public class AnalyticsApplication extends Application {

    private static AnalyticsApplication instance;

    public static synchronized AnalyticsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the trackers are initialized, so getInstance returns this object from
        // here on.
        instance = this;
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.TrackerName.APP);
    }

    public void trackScreenView(String screenName) {
        Tracker tracker = AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.TrackerName.APP);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
