/*
 * Lists the listings of one business, whose Listing comes in as a Parcelable argument.
 * performNetworkCall takes the current filters with the page set, adds the business id and calls
 * the listings API. A success updates the page count and the items, and a failure goes to
 * networkFailed. The adapter gets the business and this fragment as its listener, so item, contact
 * and logo clicks come back here as activity starts or contact actions. onCreate builds the
 * analytics used for contact leads from the area chosen in init.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.BusinessDetailAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.networking.JsonHelper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessDetailsFragment extends BaseListingListFragment<Listing, BusinessDetailAdapter> implements BusinessDetailAdapter.Listener {
    public static final String EXTRA_BUSINESS = "EXTRA_BUSINESS";

    private Listing business;
    private String analyticsArea;
    private AnalyticsBuilder analytics;

    /**
     * These fields hide the public mUserBroker and mRemoteConfig of BaseListingListFragment; the
     * injector fills both copies.
     */
    @Inject SettingsRepository mSharedPrefs;
    @Inject UserBroker mUserBroker;
    @Inject RemoteConfig mRemoteConfig;

    /**
     * The max page count changes only when the response metadata reports pagination; otherwise the
     * earlier value stays. Each response passes the parsed "listings" array to setItems.
     */
    private void handleListingsResponse(JsonHelper response, JsonHelper meta) {
        ResponseMeta responseMeta = ResponseMeta.fromApi(response, meta);
        if (responseMeta.hasPagination()) {
            setMaxPageCount(responseMeta.getTotalPages());
        }

        setItems(Listing.fromApi(response.getArray("listings")));
    }

    /**
     * Only the business is put in the arguments, so a fragment made here has no "analytics_area"
     * and init falls back to "list".
     */
    public static BusinessDetailsFragment newInstance(Listing listing) {
        BusinessDetailsFragment fragment = new BusinessDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BUSINESS, listing);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * super.init runs first so that the list type and filters are set before the analytics area is
     * chosen.
     */
    @Override protected void init() {
        super.init();
        Bundle args = getArguments();
        if (args != null && args.containsKey("analytics_area")) {
            analyticsArea = args.getString("analytics_area");
        } else {
            analyticsArea = "list";
        }
    }

    /**
     * ContactUtils can return null, in which case the click does nothing. The analytics builder is
     * set in onCreate, so this must not be called before onCreate.
     */
    @Override public void onContactClicked(Listing listing, View v, Listing.EnquiryType type) {
        View.OnClickListener clickListener = ContactUtils.getOnClickListener(getActivity(), mUserBroker, listing,
                analytics.clone().setCategory("leads"), type);
        if (clickListener != null) clickListener.onClick(v);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the arguments exist and hold EXTRA_BUSINESS, as newInstance sets up; without
        // them args or business is null and later code fails.
        business = (Listing) args.getParcelable(EXTRA_BUSINESS);

        analytics = AnalyticsBuilder.init()
                .setSource("business")
                .setArea(analyticsArea);
    }

    /**
     * business_id goes into the same map that getFilters returns, so it stays in the filters.
     * Example: business id 42 on page 2 sends "page"="2" and "business_id"="42".
     */
    @Override public void performNetworkCall() {
        HashMap<String, String> params = getFilters();
        params.put("business_id", Long.toString(business.getId()));

        Api.with(getContext()).listings()
                .success(this::handleListingsResponse)
                .fail(this::networkFailed)
                .params(Api.toObjectMap(params))
                .get();
    }

    @Override public BusinessDetailAdapter instantiateAdapter() {
        return new BusinessDetailAdapter(getContext(), business, this);
    }

    @Override public void onItemClicked(Listing item) {
        startActivity(ListingDetailsActivity.newIntent(getActivity(), item, true));
    }

    @Override public ListingListType getDefaultListType() {
        return ListingListType.STANDARD;
    }

    /**
     * A new empty view with the generic no-results text and listing image is built on each call.
     */
    @Override protected View getEmptyView() {
        return defaultEmptyView(R.string.text_no_results_title_generic,
                R.string.text_no_results_description_generic,
                R.drawable.image_no_results_listings);
    }

    @Override public void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing.getBusinessId()));
    }

    /**
     * Only received because the parent registers for the event bus in onCreate; the dialog is
     * shown on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NetworkErrorFieldValidation error) {
        error.showDialog(getActivity(), null);
    }
}
