/*
 * Base class for fragments that list listings and page through them using a filter map. init reads
 * the list type and filters from the arguments, falling back to getDefaultListType and an empty
 * map. Each fetchData ends in the subclass's performNetworkCall, which reads the filters through
 * getFilters, and update replaces the filters and starts loading again from the beginning.
 * onCreate injects dependencies before the parent's onCreate and records the login state. A
 * changed login state found in onResume, or a UserStateChanged event, triggers redraw. Subclasses
 * supply inject, instantiateAdapter, performNetworkCall and getDefaultListType.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.list.BaseListAdapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseListingListFragment<T, U extends BaseListAdapter<T>> extends BaseListFragment<T, U> {
    /**
     * Keys are request parameter names. getFilters writes "page" into this same map, and
     * createAdapter passes it to the adapter.
     */
    protected HashMap<String, String> mFilters;

    public static final String EXTRA_LISTING_LIST_TYPE = "listing_list_type";
    public static final String EXTRA_FILTERS = "filters";

    @Inject public RemoteConfig mRemoteConfig;
    /**
     * Hides BaseListFragment's mSettingsRepository; the injector fills both fields, and
     * getSettingsRepository below returns this one.
     */
    @Inject public SettingsRepository mSettingsRepository;
    @Inject public UserBroker mUserBroker;

    private ListingListType listType;

    private boolean skipNetworkCall;

    /**
     * Login state seen at onCreate or at the last redraw; onResume compares it with the current
     * state.
     */
    boolean lastLoggedIn;

    /**
     * Reads mFilters, so init has to run before the parent asks for an adapter.
     */
    @Override protected U createAdapter() {
        U adapter = instantiateAdapter();
        adapter.setFilters(mFilters);
        return adapter;
    }

    protected NoResultsView defaultEmptyView(int titleResId, int descriptionResId, int imageMainResId) {
        return defaultEmptyView(getString(titleResId), getString(descriptionResId), imageMainResId);
    }

    /**
     * The flag is cleared after every fetch, whether or not the network call was made, so setting
     * it skips exactly one fetch.
     */
    @Override protected void fetchData() {
        super.fetchData();
        if (!skipNetworkCall) performNetworkCall();
        skipNetworkCall = false;
    }

    public abstract ListingListType getDefaultListType();

    @Override protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public ListingListType getListType() { return listType; }

    /**
     * Replaces the base class's 0 values: the paging index comes from remote config, and each page
     * holds a fixed 100 items.
     */
    @Override public int getPagingIndex() { return mRemoteConfig.getPagingIndex(); }
    @Override public int getPerPageCount() { return 100; }

    @Override public SettingsRepository getSettingsRepository() {
        return mSettingsRepository;
    }

    /**
     * Example: with getPageCount() at 3, "page" becomes "3" and replaces any earlier page value;
     * the same map object is returned, so callers that add keys change the fragment's filters too.
     */
    public HashMap<String, String> getFilters() {
        mFilters.put("page", Integer.toString(getPageCount()));
        return mFilters;
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity activity) {
        return 0;
    }

    /**
     * A FEATURED list never asks for another page; all other types use the parent's paging.
     */
    @Override public void getNextPage() {
        if (listType != ListingListType.FEATURED) {
            super.getNextPage();
        }
    }

    /**
     * Values from the arguments take precedence over the defaults. A filters extra has to be a
     * HashMap, or the cast throws.
     */
    @Override protected void init() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_LISTING_LIST_TYPE)) {
            listType = (ListingListType) args.getSerializable(EXTRA_LISTING_LIST_TYPE);
        } else {
            listType = getDefaultListType();
        }

        if (args != null && args.containsKey(EXTRA_FILTERS)) {
            mFilters = (HashMap<String, String>) args.getSerializable(EXTRA_FILTERS);
        } else {
            mFilters = new HashMap<>();
        }
    }

    public abstract void inject(ApplicationComponent component);

    public abstract U instantiateAdapter();

    /**
     * getActivity() must not be null here. inject runs before super.onCreate so that the injected
     * fields are set before the parent's setup, and the event bus registration is what lets
     * onEvent receive UserStateChanged.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        HorizontalApplication app = (HorizontalApplication) getActivity().getApplication();
        inject(HorizontalApplication.component());
        super.onCreate(savedInstanceState);
        registerForEventBus(true);

        lastLoggedIn = mUserBroker.isLoggedIn();
    }

    /**
     * Example: logged out at onCreate and logged in on return, so false differs from true and
     * redraw runs, which also stores true for the next comparison.
     */
    @Override public void onResume() {
        super.onResume();

        if (lastLoggedIn != mUserBroker.isLoggedIn()) {
            redraw();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(UserStateChanged event) { redraw(); }

    /**
     * The state is stored after super.redraw, so the next onResume compares against the state at
     * this redraw.
     */
    @Override public void redraw() {
        super.redraw();
        lastLoggedIn = mUserBroker.isLoggedIn();
    }

    public abstract void performNetworkCall();

    /**
     * Replaces the whole map rather than merging into it, and reset clears the paging before the
     * new fetch.
     */
    public void update(HashMap<String, String> filters) {
        mFilters = filters;
        reset();
        fetchData(true);
    }

    /**
     * Unlike the base error view, a new view is built on each call, and its content gets bottom
     * padding when the host is a CollapsingActivity.
     */
    protected NoResultsView defaultEmptyView(String title, String description, int imageMainResId) {
        NoResultsView view = new NoResultsView(getContext());
        view.setTitle(title);
        view.setDescription(description);
        view.setImageMain(imageMainResId);
        view.setOnRetryClick(new OnRetryClick());

        addContentBottomPadding(view.getLayoutWrapperContent());
        return view;
    }
}
