package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Card holding a single banner ad. It hides itself when a load fails and shows itself when an ad
 * loads.
 */
public class LandingCardBannerAd extends LandingCard
{
    private class AdLoadListener extends AdListener
    {
        /**
         * Called when an ad request failed. Hides the card.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError error)
        {
            setVisibility(View.GONE);
        }

        /**
         * Called when an ad is loaded properly and ready to be displayed.
         */
        @Override
        public void onAdLoaded()
        {
            setVisibility(View.VISIBLE);
        }
    }

    private AdManagerAdView adView;
    private String unitId;

    /**
     * Class constructor
     *
     * @param context The current activity context
     */
    public LandingCardBannerAd(Context context)
    {
        super(context);
    }

    /**
     * Class constructor
     *
     * @param context The current activity context
     * @param attrs The attributes
     */
    public LandingCardBannerAd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Class constructor
     *
     * @param context The current activity context
     * @param defStyleAttr The default attributes
     */
    public LandingCardBannerAd(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the ad into the view
     */
    private void loadAd()
    {
        // No request is made until a unit id exists. getView runs during construction, before
        // setUnitId can be called, so the first request comes from setUnitId.
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        final AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        adView.setAdUnitId(unitId);
        adView.setAdSizes(AdSize.BANNER);
        adView.loadAd(builder.build());
    }

    /**
     * Gets this views resource id
     *
     * @return The views resource id
     */
    @Override
    protected int getViewResId()
    {
        // Returning -1 makes the base add getView() instead of inflating a layout.
        return -1;
    }

    @Override
    protected View getView() {
        // Created during base init, so setUnitId called after construction finds adView ready.
        adView       = new AdManagerAdView(getContext());
        adView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.ad_landing_min_height));
        adView.setAdListener(new AdLoadListener());
        loadAd();
        return adView;
    }

    /**
     * Sets the unique ad unit id
     *
     * @param unitId The unit id
     */
    public void setUnitId(final String unitId)
    {
        this.unitId = unitId;
        // Every call sends a new ad request.
        loadAd();
    }
}
