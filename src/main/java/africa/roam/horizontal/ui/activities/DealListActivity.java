/*
 * Shows a listing's deals in one list, with a header adapter followed by a deals adapter in a
 * ConcatAdapter. Pull-to-refresh reloads the listing from the API, edit opens DealCreateActivity
 * in edit mode, and delete asks for confirmation before calling the API. Each update of the view
 * sets resultCode to RESULT_UPDATE_DEAL, and confirmExit then returns the current listing to the
 * caller. When the last deal is deleted, the screen leaves at once through onBackPressed.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.DealsAdapter;
import africa.roam.horizontal.adapters.DealsHeaderAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityDealListBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.ItemDecorationPadding;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

public class DealListActivity extends BaseActivity implements DealsAdapter.Listener {

    private ActivityDealListBinding binding;
    private DealsHeaderAdapter headerAdapter;
    private DealsAdapter dealsAdapter;
    private Listing listing;
    /**
     * 0 means nothing changed, in which case confirmExit falls back to the default exit.
     */
    private int resultCode = 0;

    private void onListingLoaded(JsonHelper response, JsonHelper metaResponse) {
        listing = Listing.fromApi(response.getObject("listing"));
        updateView();
    }

    public void updateView() {
        // Any refresh of the view, including a plain pull-to-refresh, marks the result as changed.
        resultCode = Constant.RESULT_UPDATE_DEAL;
        dealsAdapter.setItems(listing.getDeals());
        headerAdapter.update(listing);
    }

    private void refreshListing() {
        // Uses listing.getId(), which is safe here because the refresh listener is only registered
        // in setupRecycler, and that runs only when a listing is present.
        Api.with(getBaseContext())
                .listings(listing.getId())
                .start(this::showRefreshing)
                .complete(this::hideRefreshing)
                .success(this::onListingLoaded)
                .fail(this::onListingError)
                .get();
    }

    private void onListingError(String error) {
        DialogUtil.error(this, error).show();
    }

    private void showRefreshing() {
        binding.swipeRecyclerDeals.setRefreshing(true);
    }

    private void hideRefreshing() {
        binding.swipeRecyclerDeals.setRefreshing(false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only when DealCreateActivity returns RESULT_UPDATE_DEAL, a path on which it
        // always attaches the listing extra.
        if (requestCode == Constant.ACTIVITY_ID_DEAL_CREATE
            && resultCode == Constant.RESULT_UPDATE_DEAL) {
            listing = data.getParcelableExtra("listing");
            updateView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupRecycler() {
        binding.swipeRecyclerDeals.setOnRefreshListener(this::refreshListing);
        // The header adapter is added first, so it renders as the top item above the deals.
        headerAdapter = new DealsHeaderAdapter(listing);
        dealsAdapter = new DealsAdapter(getBaseContext(), listing);
        dealsAdapter.setListener(this);
        final ConcatAdapter adapter = new ConcatAdapter();
        adapter.addAdapter(headerAdapter);
        adapter.addAdapter(dealsAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        binding.recyclerDeals.setLayoutManager(manager);
        binding.recyclerDeals.addItemDecoration(
                new ItemDecorationPadding(getBaseContext(),
                        manager.getOrientation(),
                        ItemDecorationPadding.Size.SMALL));
        binding.recyclerDeals.setAdapter(adapter);
    }

    /**
     * Back and Up both end here. If anything changed, the listing is returned to the caller
     * instead of using the default exit handling.
     */
    @Override protected void confirmExit() {
        if (resultCode != 0) {
            Intent intent = new Intent();
            intent.putExtra("listing", listing);
            setResult(resultCode, intent);
            finish();
        } else {
            super.confirmExit();
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDealListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.activity_title_deal_list);
        handleExtras();

        if (listing == null) {
            // Without a listing the recycler is never set up, and the error dialog is given a
            // FinishActivityListener.
            DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
        } else {
            setupRecycler();
        }
    }

    @Override public void onDeleteClicked(Deal deal) {

        DialogUtil.confirm(this, R.string.dialog_message_confirm_deal_delete, (dialog, which) -> {
            onDeleteConfirmed(deal, dialog, which);
        }).show();

    }

    private void onDeleteConfirmed(Deal deal, DialogInterface dialog, int which) {
        // Only the positive button sends the delete; any other button does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Api.with(getBaseContext())
                    .deals(deal.getId())
                    .verboseResponse()
                    .start(this::showDeleteProgress)
                    .complete(this::hideDeleteProgress)
                    .success(this::onDeleteSuccess)
                    .fail(this::onDeleteError)
                    .delete();
        }
    }

    private void showDeleteProgress() {
        showProgress(R.string.dialog_progress_deleting);
    }

    private void hideDeleteProgress() {
        hideProgress();
    }

    private void onDeleteSuccess(JsonHelper response, JsonHelper metaResponse) {
        DialogUtil.success(this, R.string.dialog_message_success_deal_delete, (dialog, which) -> this.onDeleteRefreshed(response, dialog, which)).show();
    }

    private void onDeleteRefreshed(JsonHelper response, DialogInterface dialog, int which) {
        // The listing from the delete response replaces the local copy.
        listing = Listing.fromApi(response.getObject("listing"));
        // With no deals left, resultCode is set first so that the exit started by onBackPressed
        // hands the listing back to the caller.
        if (listing.getDeals() == null || listing.getDeals().isEmpty()) {
            resultCode = Constant.RESULT_UPDATE_DEAL;
            onBackPressed();
        } else {
            updateView();
        }
    }

    private void onDeleteError(String error) {
        DialogUtil.error(this, error).show();
    }

    public static Intent getIntent(Context from, Listing listing) {
        Intent intent = new Intent(from, DealListActivity.class);
        intent.putExtra("listing", listing);
        return intent;
    }

    private void handleExtras() {

        if (getIntent().hasExtra("listing")) {
            listing = getIntent().getParcelableExtra("listing");
        }
    }

    @Override public void onEditClicked(Deal deal) {
        // Passing the deal id puts DealCreateActivity in edit mode; its result comes back through
        // onActivityResult.
        startActivityForResult(DealCreateActivity.getIntent(getBaseContext(), listing, deal.getId()), Constant.ACTIVITY_ID_DEAL_CREATE);
    }
}
