package africa.roam.horizontal.definitions;

import africa.roam.horizontal.R;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * The tabs of the user's own listings. The filter string is the route segment of
 * v2/user/listings/<filter>, and the button id names the row button a state shows (0 for none).
 */
public enum ListingPublishStates {
    ONLINE("online", R.string.title_publish_state_online, R.id.button_upgrade),
    AWAITING_APPROVAL("awaiting-approval", R.string.title_publish_state_awaiting_approval, 0),
    DRAFT("draft", R.string.title_publish_state_draft, R.id.button_upgrade),
    EXPIRED("expired", R.string.title_publish_state_expired, R.id.button_renew),
    REJECTED("rejected", R.string.title_publish_state_rejected, 0);

    private String mFilterString;
    @StringRes
    private int mTitleResId;
    @IdRes
    private int mButtonId;

    ListingPublishStates(String filterString, @StringRes int titleResId, @IdRes int buttonId) {
        mFilterString = filterString;
        mTitleResId = titleResId;
        mButtonId = buttonId;
    }

    @IdRes
    public int getButtonId() {
        return mButtonId;
    }

    public String getFilterString() {
        return mFilterString;
    }

    @DrawableRes
    public int getNoResultsImageResId() {
        return R.drawable.image_no_results_listings;
    }

    public String getTitle(Context context) {
        return context.getString(mTitleResId);
    }
}
