/*
 * Shows a vertical, paged list of business listings, either the general catalogue or the signed-in
 * user's own businesses, depending on the list type passed in the arguments. For the general list,
 * fetchData sends the current filters plus a page number to the listings endpoint, and
 * BusinessesApiResponse feeds the parsed listings into update. For the user's own list, fetchData
 * goes through MyBusinessesDataLoader instead. That loader shows locally loaded results when there
 * are any and otherwise falls back to the network. The forceRefresh flag lives across calls:
 * forceUpdate sets it, and the next fetchData uses it and then clears it.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.BusinessListAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BusinessesFragment extends BaseListFragment<Listing, BusinessListAdapter> {

    public static final String EXTRA_BUSINESS_TYPE = "EXTRA_BUSINESS_TYPE";
    /**
     * Request parameters for the general list. After setupFilters it always holds
     * is_business=true, and fetchData adds a "page" entry on each call.
     */
    protected HashMap<String, String> mFilters;
    @Inject
    public RemoteConfig mRemoteConfig;
    @Inject
    public UserBroker mUserBroker;
    /**
     * Chosen once in init from the arguments and defaults to STANDARD. Every branch between the
     * general list and the user's own businesses reads it.
     */
    private ListingListType listType;
    /**
     * Built in onCreate from the host activity and used only for the MINE list type.
     */
    private MyBusinessesDataLoader dataLoader;
    /**
     * Set by forceUpdate and cleared at the end of every fetchData, so it affects only the next
     * load.
     */
    private boolean forceRefresh = false;

    /**
     * Used by the local loader path, which passes a null meta, so in that case the page limit is
     * left unchanged and the list is simply updated.
     */
    private void applyResults(final ArrayList<Listing> result, ResponseMeta meta) {
        if (meta != null && meta.hasPagination())
            setMaxPageCount(meta.getTotalPages());

        update(result);
    }

    /**
     * The two argument keys written here are the ones init reads back; a missing filters map ends
     * up as the bare is_business filter.
     */
    public static BusinessesFragment newInstance(ListingListType type, HashMap<String, String> filters) {
        BusinessesFragment fragment;

        fragment = new BusinessesFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BUSINESS_TYPE, type);
        args.putSerializable("filters", filters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page number is written into mFilters on every call, so consecutive pages reuse the same
     * map with only "page" replaced. For example, page 2 sends is_business=true plus page=2 and
     * any caller filters.
     */
    @Override
    protected void fetchData() {
        super.fetchData();

        if (listType == ListingListType.MINE) {
            // A pull-to-refresh or a pending forceUpdate both pass true to the loader; an ordinary
            // page load passes false.
            dataLoader.load(forceRefresh || isRefreshFromPull());
        } else {
            mFilters.put("page", Integer.toString(getPageCount()));

            Api api = Api.with(getContext())
                    .into(new BusinessesApiResponse(getContext()));

            switch (listType) {
                case MINE:
                    api.user("businesses");
                    break;
                case STANDARD:
                default:
                    api.listings();
                    break;
            }

            // Parameters are converted from the string map just before the request is sent, so
            // filters changed after this point do not affect this request.
            api.params(Api.toObjectMap(mFilters));
            api.get();
        }

        // Cleared after either branch so a single forceUpdate affects only one fetch.
        forceRefresh = false;
    }

    public void forceUpdate() {
        forceRefresh = true;
        refresh();
    }

    /**
     * The empty-state text depends on the list type, and for the general list also on whether the
     * user is logged in; the image and retry action are the same in every case.
     */
    @Override
    protected View getEmptyView() {
        NoResultsView emptyView = new NoResultsView(getContext());

        if (listType == ListingListType.MINE) {
            emptyView.setTitle(R.string.text_no_results_title_my_businesses);
            emptyView.setDescription(R.string.text_no_results_my_businesses);
        } else {
            emptyView.setTitle(R.string.text_no_results_title_businesses);

            if (mUserBroker.isLoggedIn())
                emptyView.setDescription(R.string.text_no_results_businesses);
            else
                emptyView.setDescription(R.string.text_no_results_businesses_not_logged_in);
        }

        emptyView.setImageMain(R.drawable.image_no_results_businesses);
        emptyView.setOnRetryClick(new OnRetryClick());

        return emptyView;
    }

    /**
     * Filters must be set up before any fetch, because fetchData writes into mFilters and would
     * fail on a null map.
     */
    @Override
    protected void init() {
        Bundle extras = getArguments();

        if (extras != null && extras.containsKey("filters"))
            setupFilters((HashMap<String, String>) extras.getSerializable("filters"));
        else
            setupFilters(null);

        if (extras != null && extras.containsKey(EXTRA_BUSINESS_TYPE)) {
            listType = (ListingListType) extras.getSerializable(EXTRA_BUSINESS_TYPE);
        } else {
            listType = ListingListType.STANDARD;
        }
    }

    /**
     * When the create or edit business screen, opened from onItemClicked for MINE lists, returns
     * RESULT_OK, the list reloads with forceRefresh set; every other request code goes to the base
     * class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constant.ACTIVITY_ID_CREATE_BUSINESS:
                if (resultCode == Activity.RESULT_OK)
                    forceUpdate();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Injection runs before super.onCreate so the injected fields, including the settings
     * repository set through the base class's injector, are in place when the base class starts.
     * The cast requires the host to be an AppCompatActivity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication.component().inject(this);
        super.onCreate(savedInstanceState);
        dataLoader = new MyBusinessesDataLoader((AppCompatActivity) getActivity());
    }

    /**
     * Replaces all earlier filters, clears the list and paging state with reset, and then loads
     * the first page again.
     */
    public void setFiltersAndRefresh(HashMap<String, String> filters) {
        setupFilters(filters);
        reset();
        fetchData();
    }

    /**
     * A new map is built on each call, so earlier filters do not carry over. Because putAll runs
     * after is_business is set, a caller map that contains is_business overrides it.
     */
    public void setupFilters(HashMap<String, String> filters) {
        mFilters = new HashMap<>();

        mFilters.put("is_business", Boolean.toString(true));

        if (filters != null && !filters.isEmpty())
            mFilters.putAll(filters);
    }

    /**
     * Stops the refresh indicator after every batch of results, including the empty list sent from
     * onNoData.
     */
    @Override
    protected void update(final List<Listing> result) {
        super.update(result);
        setRefreshing(false);
    }

    @Override
    protected BusinessListAdapter createAdapter() {
        return new BusinessListAdapter(getContext(), new ArrayList<Listing>());
    }

    /**
     * Own businesses open the create screen for editing and expect a result, which triggers the
     * reload in onActivityResult; all other listings open a read-only details screen.
     */
    @Override
    public void onItemClicked(Listing listing) {
        if (listType == ListingListType.MINE)
            startActivityForResult(ListingCreateActivity.getBusinessIntent(getContext(), listing.getIdString()), Constant.ACTIVITY_ID_CREATE_BUSINESS);
        else
            startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing));
    }

    private void handleError(String message) {
        onFail(message);
    }

    /**
     * Callback for the general listings request. The page limit is taken from the response meta
     * when it has pagination, and listings are read from the "listings" array.
     */
    private class BusinessesApiResponse extends ApiResponse {
        public BusinessesApiResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            handleError(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            if (getMeta() != null && getMeta().hasPagination())
                setMaxPageCount(getMeta().getTotalPages());

            // The page limit is still applied for MINE, but rows are only delivered here for the
            // general list; the MINE list gets its rows through the loader.
            if (listType != ListingListType.MINE)
                update(Listing.fromApi(getDataHelper().getArray("listings")));
        }
    }

    /**
     * Loader-backed source for the MINE list. An empty or null local result sends it to the
     * network with loadFromNetwork(false), and a network failure ends up in onFail through
     * handleError.
     */
    private class MyBusinessesDataLoader extends BaseDataLoader {

        public MyBusinessesDataLoader(AppCompatActivity activity) {
            super(5, activity);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ArrayList<Listing> businesses = (ArrayList<Listing>) data;

            if (businesses != null && !businesses.isEmpty())
                applyResults(businesses, null);
            else
                loadFromNetwork(false);
        }

        /**
         * Passes an empty list so the base list can show its empty view and update can stop the
         * refresh indicator.
         */
        @Override
        protected void onNoData() {
            super.onNoData();
            update(new ArrayList<Listing>());
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new MyBusinessesLoader(getActivity().getBaseContext());
        }

        @Override
        protected void onNetworkFailed(String message) {
            handleError(message);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        return mRemoteConfig.getPagingIndex();
    }

    /**
     * Pages are requested 100 at a time, and the first page number comes from remote config.
     */
    @Override
    public int getPerPageCount() {
        return 100;
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity activity) {
        return activity.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
    }
}
