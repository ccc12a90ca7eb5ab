// Stand-in for play-services-ads' AdManagerAdView: not served by any registry; only the members this app calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * A plain view: there is no ad service here, so every load reports a failure to its listener.
 */
public class AdManagerAdView extends View {
    /** The ad SDK's ERROR_CODE_NO_FILL. */
    private static final int ERROR_NO_FILL = 3;

    private AdListener adListener;
    private String adUnitId;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sizes only shape a served ad, and none is served here.
    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(AdManagerAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(ERROR_NO_FILL, "No ad service for unit " + adUnitId));
        }
    }
}
