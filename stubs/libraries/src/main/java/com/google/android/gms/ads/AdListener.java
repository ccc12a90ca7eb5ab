// Stand-in for play-services-ads' AdListener (20+ API, the served 19.0.1 has onAdFailedToLoad(int)); only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
