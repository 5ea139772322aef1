// Stand-in for Firebase Analytics (its served builds need AndroidX parts that clash with the
// support library): it only logs whether collection is enabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.i("FirebaseAnalytics", "collection enabled: " + enabled);
    }
}
