/*
 * Shows enquiries, either all of them or only those for one listing, and reloads after an enquiry
 * is acted on in its detail screen. A listing id of -1 means no listing filter. The id goes in
 * through the arguments, is read in onCreate, and picks the API call in fetchData. The inner
 * EnquiriesResponse receives the result and passes the parsed enquiries to update, or the error
 * message to the base fragment's onFail.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.EnquiriesAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.horizontal.ui.activities.EnquiryDetailActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.Constant;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class EnquiriesListFragment extends BaseListFragment<Enquiry, EnquiriesAdapter> {

    /**
     * getPagingIndex dereferences this field, so that method fails if it is called before
     * injection.
     */
    @Inject
    public RemoteConfig mRemoteConfig;

    private long listingId;

    /**
     * The no-argument form passes -1, which fetchData treats as a request for all enquiries.
     */
    public static EnquiriesListFragment get() {
        return EnquiriesListFragment.get(-1);
    }

    public static EnquiriesListFragment get(long listingId) {
        EnquiriesListFragment fragment = new EnquiriesListFragment();

        Bundle args = new Bundle();
        args.putLong("listing_id", listingId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mRemoteConfig is already set while the base
        // class's onCreate runs.
        HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
        HorizontalApplication.component().inject(this);

        super.onCreate(savedInstanceState);

        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();

        // Missing arguments and a missing key both fall back to -1, the same value the no-argument
        // factory uses.
        if (args != null) {
            if (args.containsKey("listing_id")) {
                listingId = args.getLong("listing_id");
            } else {
                listingId = -1;
            }
        } else {
            listingId = -1;
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected EnquiriesAdapter createAdapter() {
        return new EnquiriesAdapter((AppCompatActivity) getActivity(), new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new HorizontalLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public int getPerPageCount() {
        return 20;
    }

    @Override
    public int getPagingIndex() {
        // Taken from remote configuration, unlike the fixed page size of 20.
        return mRemoteConfig.getPagingIndex();
    }

    @Override
    public void onItemClicked(Enquiry enquiry) {
        // Started for a result so that onActivityResult can reload the list when the detail screen
        // reports an action.
        startActivityForResult(EnquiryDetailActivity.getIntent(getContext(), enquiry), Constant.ACTIVITY_ID_ENQUIRY_DETAILS);
    }

    @Override
    protected View getEmptyView() {
        NoResultsView view = new NoResultsView(getContext());
        view.setTitle(R.string.text_no_results_title_enquiries);
        view.setDescription(R.string.text_no_results_enquiries);
        view.setImageMain(R.drawable.image_no_results_enquiries);
        view.setOnRetryClick(new OnRetryClick());

        return view;
    }

    @Override
    protected int getRecyclerVerticalPadding(FragmentActivity activity) {
        return activity.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
    }

    @Override
    protected void fetchData() {
        super.fetchData();

        // One Api object gets the response handler first, then either the listing endpoint or the
        // general one, and get() is called last.
        Api api = Api.with(getContext()).into(new EnquiriesResponse(getContext()));
        if(listingId != -1) {
            api.listingEnquiries(listingId);
        } else {
            api.enquiries();
        }
        api.get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case Constant.ACTIVITY_ID_ENQUIRY_DETAILS:
                if(resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.hasExtra("enquiry_action")) {
                            int action = data.getIntExtra("enquiry_action", 0);

                            // Only RESULT_OK with enquiry_action 1 shows the overlay and reloads.
                            // A missing extra reads as 0, which never matches, and any other
                            // action or result leaves the list as it is. Results for this request
                            // code never reach the superclass.
                            if (action == 1) {
                                showOverlay();
                                refresh(); // refresh the list
                            }
                        }
                    }
                }
                break;
            // Any other request code is passed to the base class unchanged.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void showError(String error) {
        onFail(error);
    }

    private class EnquiriesResponse extends ApiResponse {

        public EnquiriesResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();

            showError(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            JsonHelper dataHelper = getDataHelper();

            // Parses the "enquiries" array from the data block and hands the list to the
            // fragment's update.
            ArrayList<Enquiry> enquiries = Enquiry.fromApi(dataHelper.getArray("enquiries"));
            EnquiriesListFragment.this.update(enquiries);
        }
    }
}
