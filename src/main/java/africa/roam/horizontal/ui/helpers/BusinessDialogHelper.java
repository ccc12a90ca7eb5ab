/*
 * Drives the choice of one business from a list of listings through a search-and-list bottom sheet
 * that is built on first show. The trigger view opens the sheet, and a tapped row closes it and
 * goes through setBusiness. That method records the choice, puts its title in the given text view,
 * marks it in the adapter and notifies the Listener. The sheet's close action clears the choice
 * through the same path.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.BusinessAdapter;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.BusinessSummary;
import africa.roam.horizontal.ui.viewholders.BusinessViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.interfaces.DynamicRecyclerAdapterListener;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class BusinessDialogHelper implements View.OnClickListener, DynamicRecyclerAdapterListener<BusinessSummary, BaseItemViewHolder>, BusinessViewHolder.Listener, SearchAndListBottomSheet.Listener {

    /**
     * Fragment tag under which the sheet is shown.
     */
    public static final String DIALOG_SELECT_TAG = "enquiry_business_select_tag";

    private BusinessAdapter businessAdapter;
    private TextView categoryTitleView;
    private Listener listener;
    private Context context;
    private View triggerView;
    private BusinessSummary selectedBusiness;
    private FragmentManager fragmentManager;
    private long initialBusinessId;
    private SearchAndListBottomSheet bottomSheet;

    private boolean showClear = true;

    public interface Listener {
        void onBusinessSelected(BusinessSummary item, boolean initialize);

        void onBusinessCleared();
    }

    /**
     * The listener and title view are assigned before businessId is matched. A matching
     * preselection therefore already updates the view and reaches onBusinessSelected with
     * initialize true.
     */
    public BusinessDialogHelper(AppCompatActivity activity, long businessId, TextView categoryView, int triggerViewId, Listener callback, ArrayList<Listing> businesses) {

        ArrayList<BusinessSummary> businessSummaries = new ArrayList<>();

        for (Listing business : businesses) {
            businessSummaries.add(new BusinessSummary(business));
        }

        context = activity.getBaseContext();
        initialBusinessId = businessId;
        fragmentManager = activity.getSupportFragmentManager();
        businessAdapter = new BusinessAdapter(activity.getBaseContext(), new ArrayList<>(), this);
        businessAdapter.setBusinesses(businessSummaries);

        categoryTitleView = categoryView;
        triggerView = activity.findViewById(triggerViewId);
        listener = callback;
        if (triggerView != null) {
            triggerView.setOnClickListener(this);
        }

        if (businessId > 0) {
            for (BusinessSummary businessSummary : businessSummaries) {
                if (businessSummary.getId() == businessId) {
                    setBusiness(businessSummary);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing until the sheet has been created and has a dialog.
     */
    public void close() {
        if (bottomSheet != null && bottomSheet.getDialog() != null) {
            bottomSheet.getDialog().dismiss();
        }
    }

    @Override
    public void onItemClicked(View view, BusinessSummary item) {
        close();
        setBusiness(item);
    }

    public void setBusiness(BusinessSummary item) {
        // True only for the first selection when a positive initial id was given, so it must be
        // read before selectedBusiness is overwritten.
        boolean users = initialBusinessId > 0 && selectedBusiness == null;
        selectedBusiness = item;
        if (item != null) {
            setCategoryTitle(item.title);
            selectBusiness(item.id);
            if (listener != null) listener.onBusinessSelected(item, users);
        } else {
            // Reset the view
            selectBusiness(-1);
            setCategoryTitle(null);
            if (listener != null) listener.onBusinessCleared();
        }
    }

    public void setCategoryTitle(String category) {
        if (categoryTitleView != null) {
            categoryTitleView.setText(category);
        }
    }

    public void show() {
        show(false);
    }

    /**
     * The sheet and its settings are set up once, so setShowClear only takes effect if it is
     * called before the first show.
     */
    public void show(boolean isSecond) {
        if (bottomSheet == null) {
            bottomSheet = new SearchAndListBottomSheet();
            bottomSheet.setText(context.getString(R.string.dialog_title_select_business));
            bottomSheet.setAdapter(businessAdapter);
            bottomSheet.setListener(this);
            bottomSheet.setShowClear(showClear);
        }

        bottomSheet.show(fragmentManager, DIALOG_SELECT_TAG, isSecond);
    }

    public BusinessSummary getBusiness() {
        return selectedBusiness;
    }

    /**
     * Each row gets this helper as listener, so taps arrive at onItemClicked.
     */
    @Override
    public BaseItemViewHolder getViewHolder(ViewGroup parent, int type) {
        return BusinessViewHolder.create(parent, this);
    }

    public boolean isShowClear() {
        return showClear;
    }

    @Override
    public void onClick(View view) {
        show();
    }

    /**
     * The sheet's close action clears the selection and notifies onBusinessCleared.
     */
    @Override
    public void onCloseClicked() {
        setBusiness(null);
    }

    @Override
    public void onDialogBackPressed() {

    }

    public void selectBusiness(long businessId) {
        businessAdapter.setSelected(businessId);
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    /**
     * Replaces the listed businesses only; selectedBusiness is left as it is.
     */
    public void updateBusinesses(ArrayList<BusinessSummary> businessSummaries) {
        businessAdapter.setBusinesses(businessSummaries);
    }
}
