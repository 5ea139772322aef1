// Stand-in for the analytics service's tracker (not served here): each hit is logged under the
// tag "Tracker" with the screen name it was sent for, and goes nowhere else.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", hit.get("&t") + ": " + screenName);
    }
}
