/*
 * Lists the user's saved alerts and opens the matching results when one is tapped. Data comes
 * through an inner loader. A non-empty result from AlertsLoader goes straight to the list. A null
 * or empty result instead triggers loadFromNetwork, and a network no-data result is shown as an
 * empty list. Editing an alert opens an edit screen for a result, and only RESULT_OK refreshes the
 * list. Dependencies are injected in onCreate before the superclass runs.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.AlertsAdapter;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.ui.activities.AlertEditActivity;
import africa.roam.horizontal.ui.activities.AlertListingsActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment that lists the alerts
 */

public class AlertsListFragment extends BaseListFragment<Alert, AlertsAdapter> implements AlertsAdapter.OnEditClick {

    /**
     * Supplies the paging index returned by getPagingIndex.
     */
    @Inject
    public RemoteConfig mRemoteConfig;
    /**
     * Created in init; fetchData dereferences it on repeat fetches, so init must run first.
     */
    private AlertsDataLoader alertsLoader;

    @Override
    protected void fetchData() {
        super.fetchData();
        // The first fetch calls load(); once data has been delivered, later fetches take the
        // load(true) path.
        if (alertsLoader != null && !alertsLoader.isDataLoaded()) {
            alertsLoader.load();
        } else {
            alertsLoader.load(true);
        }
    }

    @Override
    protected View getEmptyView() {
        NoResultsView noResults = new NoResultsView(getContext());
        noResults.setTitle(R.string.text_no_results_title_alerts);
        noResults.setDescription(R.string.text_no_results_alerts);
        noResults.setImageMain(R.drawable.image_no_results_alerts);
        // Fully qualified because the retry listener belongs to the BaseListFragment in
        // africa.roam.list, not the one in this package.
        noResults.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());
        return noResults;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a RESULT_OK edit reloads the list; a cancelled edit leaves it as is, and other
            // request codes go to the superclass.
            case Constant.ACTIVITY_ID_ALERT_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((HorizontalApplication) getActivity().getApplication()).component().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void update(List<Alert> data) {
        super.update(data);
        // Clears the refresh indicator after every delivery: cached, network or the empty list
        // from onNoData.
        setRefreshing(false);
    }

    @Override
    protected AlertsAdapter createAdapter() {
        // Starts empty; rows arrive later through update.
        AlertsAdapter adapter = new AlertsAdapter(getContext(), new ArrayList<>());
        adapter.setOnEditClick(this);
        return adapter;
    }

    @Override
    public void onItemClicked(Alert item) {
        // containsKey is checked first, but the stored value must then be a Boolean, or the cast
        // fails.
        if (item.getDetails().containsKey("is_business") &&
                (boolean)item.getDetails().get("is_business")) {
            startActivity(
                    BusinessDirectoryActivity.getIntent(getActivity(), item.getFilters()));
        } else {
            startActivity(AlertListingsActivity.getIntent(getActivity(), item));
        }
    }

    /**
     * Provides alert data
     */
    private class AlertsDataLoader extends BaseDataLoader {
        /**
         * Set only when something reaches update, and never reset, so fetchData uses it to choose
         * between load() and load(true).
         */
        private boolean dataLoaded = false;

        public AlertsDataLoader(AppCompatActivity activity) {
            super(3, activity);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ArrayList<Alert> alerts = (ArrayList<Alert>)data;
            // Example: a null or empty cached list triggers loadFromNetwork(false) instead of
            // showing nothing.
            if (alerts != null && !alerts.isEmpty()) {
                dataLoaded = true;
                update(alerts);
            } else {
                loadFromNetwork(false);
            }
        }

        @Override
        protected void onNoData() {
            super.onNoData();
            // An empty result still counts as loaded, so the next fetch also takes the load(true)
            // path.
            dataLoaded = true;
            update(new ArrayList<>());
        }

        public boolean isDataLoaded() {
            return dataLoaded;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new AlertsLoader(getActivity().getBaseContext());
        }

        @Override
        protected void onNetworkFailed(String error) {
            // Routes network errors to onFail through dataFailed.
            dataFailed(error);
        }
    }

    public void dataFailed(String errorText) {
        onFail(errorText);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getPagingIndex() {
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    public int getPerPageCount() {
        // A fixed page size of 20, while the paging index comes from remote config.
        return 20;
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity activity) {
        return activity.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
    }

    @Override
    protected void init() {
        // The host activity must be an AppCompatActivity, or this cast fails.
        alertsLoader = new AlertsDataLoader((AppCompatActivity)getActivity());
    }

    @Override
    public void onEditClick(Alert item) {
        // The result comes back to onActivityResult under ACTIVITY_ID_ALERT_EDIT.
        startActivityForResult(AlertEditActivity.getIntent(getContext(), item),
                Constant.ACTIVITY_ID_ALERT_EDIT);
    }

}
