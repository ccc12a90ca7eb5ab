/*
 * Shows a paged list of deal listings fetched from the API. Taps lead to the listing or business
 * detail screens, and contact buttons hand off to ContactUtils. Overridden hooks give the base
 * list fragment its adapter, page size, paging index, list type and empty view. performNetworkCall
 * requests deals with the current filters, and its success callback parses the listings, updates
 * the page limit and hands the items over with setItems. The analytics area travels in the
 * fragment arguments, is read in init, and goes into the analytics builder made in onCreate, which
 * contact taps pass on with a "leads" category.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealsListingListFragment extends BaseListingListFragment<Listing, ListingAdapter> implements ListingAdapter.Listener, africa.roam.list.BaseListFragment.FilterOnClickListener, africa.roam.list.BaseListFragment.SortOnClickListener {

    /**
     * Page size and paging index, passed to the base class through getPerPageCount and
     * getPagingIndex.
     */
    public static final int PER_PAGE_COUNT = 10;
    public static final int PAGING_INDEX = 5;

    @Inject
    UserBroker userBroker;

    @Inject
    RemoteConfig remoteConfig;

    @Inject
    FileRepository fileRepository;

    public static final String EXTRA_ANALYTICS_AREA = "analytics_area";

    private String analyticsArea;
    private AnalyticsBuilder analyticsBuilder;

    /**
     * The area is stored with putSerializable but read back in init with getString, which works
     * because a String is serializable.
     */
    public static DealsListingListFragment newInstance(String analyticsArea) {
        DealsListingListFragment fragment = new DealsListingListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ANALYTICS_AREA, analyticsArea);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void init() {
        super.init();

        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_ANALYTICS_AREA)) {
            analyticsArea = args.getString(EXTRA_ANALYTICS_AREA);
        } else {
            analyticsArea = "list";
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from the current value of analyticsArea; every contact tap later starts from this
        // builder.
        analyticsBuilder = AnalyticsBuilder
                .init()
                .setSource("listings")
                .setArea(analyticsArea);

    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addContentBottomPadding(getRecyclerView());
    }

    @Override
    public int getPerPageCount() {
        return PER_PAGE_COUNT;
    }

    @Override
    public int getPagingIndex() {
        return PAGING_INDEX;
    }

    @Override
    public void onItemClicked(Listing listing) {
        startActivity(ListingDetailsActivity.newIntent(getActivity(), listing, true));
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing.getBusinessId()));
    }

    @Override
    public void onContactClicked(Listing listing, View view, Listing.EnquiryType type) {
        // ContactUtils may return no listener for this listing and enquiry type, and then the tap
        // does nothing; otherwise the listener runs at once on the tapped view. The "leads"
        // category is set on the result of clone() rather than on analyticsBuilder itself.
        final View.OnClickListener onclick = ContactUtils.getOnClickListener(getActivity(), userBroker, listing, analyticsBuilder.clone().setCategory("leads"), type);
        if (onclick != null) {
            onclick.onClick(view);
        }
    }

    @Override
    public ListingAdapter instantiateAdapter() {
        return new ListingAdapter(getContext(),this);
    }

    @Override
    public ListingListType getDefaultListType() {
        return ListingListType.STANDARD;
    }

    @Override
    protected View getEmptyView() {
        return defaultEmptyView(R.string.text_no_deals_title, R.string.text_no_deals_description, R.drawable.image_no_results_listings);
    }

    @Override
    public void performNetworkCall() {
        // The filters become an object map sent as request parameters. On failure the error string
        // is shown in a dialog and the list is not updated.
        Api.with(getContext()).deals().params(Api.toObjectMap(getFilters())).success((dataHelper, metaHelper) -> {
            handleListingsResponse(dataHelper, metaHelper);
        }).fail(error -> {
            showError(error);
        }).get();
    }

    @Override
    public void inject(ApplicationComponent component) {
        component.inject(this);
    }

    private void handleListingsResponse(JsonHelper dataHelper, JsonHelper metaHelper) {
        final ArrayList<Listing> listings = Listing.fromApi(dataHelper.getArray("listings"));

        // Only a positive last_page changes the page limit: with last_page 4 the limit becomes 4,
        // while 0 or a null meta block keeps the earlier limit.
        if(metaHelper != null && metaHelper.getInt("last_page") > 0) {
            setMaxPageCount(metaHelper.getInt("last_page"));
        }

        setItems(listings);
        // The count in the title comes from the meta total, not from the size of this page: a page
        // of 10 out of 37 deals shows 37.
        showTitleAndCount(getString(R.string.deals_action_card_title), R.drawable.ic_handshake, 0, metaHelper.getInt("total"), null);
    }

    private void showError(String error) {
        DialogUtil.error(getActivity(),error).show();
    }

    /**
     * Delivered on the main thread because the handler opens a dialog on the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation event) {
        event.showDialog(getActivity(), null);
    }

    public interface Listener {
        CoordinatorLayout getCoordinatorMain();
    }

    @Override
    public void onFilterClick(View view) {

    }

    @Override
    public void onSortClick(View view) {

    }
}
