// Stand-in for the ad service's listener (the service is not served here); no ad loads, so
// onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
