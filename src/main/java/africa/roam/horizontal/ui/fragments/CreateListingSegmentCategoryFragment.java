/*
 * The category step of listing creation, with all category state held by a CategorySelectHelper
 * that draws into the frame found in onViewCreated. The helper is built only when setType runs, so
 * the getters and the setCategory overloads depend on setType having been called. Helper callbacks
 * are passed on to this fragment's Listener. Progress moves between 0 and a maximum of 1 as a
 * category is selected or cleared. Continue asks the helper to load the category's properties when
 * a category is chosen; otherwise it shows an error dialog.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public class CreateListingSegmentCategoryFragment extends BaseCreateListingSegmentFragment<CreateListingSegmentCategoryFragment.Listener> implements CategorySelectHelper.Listener{

    private TextView mResolutionTitle;
    private TextView mResolutionMsg;
    private FrameLayout categorySelectContainer;
    private CardView mResolutionCard;
    private CategorySelectHelper categorySelectHelper;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_create_listing_segment_category;
    }

    public Category getSelected(){
        return categorySelectHelper.getSelectedCategory();
    }

    public boolean hasCategory() {
        return categorySelectHelper.hasCategory();
    }

    public boolean isSelectedJobsCategory(){
        return categorySelectHelper.isSelectedJobsCategory();
    }

    public boolean isShowingCatSelect(){
        return categorySelectHelper.isShowingCatSelect();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mResolutionMsg = view.findViewById(R.id.text_resolution_message);
        mResolutionTitle = view.findViewById(R.id.text_resolution_title);
        mResolutionCard = view.findViewById(R.id.card_resolution);
        categorySelectContainer = view.findViewById(R.id.frame_category_select);
        setTitle(R.string.text_category);
        setTitleIcon(R.drawable.ic_tag_grey_24dp);
        // The whole step counts as a single progress unit. categorySelected sets it to 1 and
        // clearCategory sets it back to 0.
        setMaxProgress(1);
    }

    public void setShowingCatSelect(boolean isShowing){
        categorySelectHelper.setShowingCatSelect(isShowing);
    }

    /**
     * Builds the helper only once, so later setType calls keep the first helper and its type.
     * BUSINESS maps to BUSINESS_CREATE. LISTING and any other type fall through to the suggestion
     * types: LISTING_CREATE_SUGGESTION when editing and QUICK_LISTING_CREATE_SUGGESTION when
     * creating.
     */
    private void setupCategorySelect(){
        if(categorySelectHelper == null){
            CategorySelectHelper.Type categorySelectHelperType;
            switch (getType()) {
                case BUSINESS:
                    categorySelectHelperType = CategorySelectHelper.Type.BUSINESS_CREATE;
                    break;
                case LISTING:
                default:
                    if(isEdit()){
                        categorySelectHelperType = CategorySelectHelper.Type.LISTING_CREATE_SUGGESTION;
                    } else {
                        categorySelectHelperType = CategorySelectHelper.Type.QUICK_LISTING_CREATE_SUGGESTION;
                    }
            }
            categorySelectHelper = new CategorySelectHelper((AppCompatActivity)getActivity(), categorySelectHelperType, this, categorySelectContainer);
            // With auto-load off, properties load only through the explicit loadProperties calls
            // in onContinueClicked and categorySelected.
            categorySelectHelper.setAutoLoad(false);
        }
    }

    public void populate(Listing listing){
        // Both null checks make this call do nothing before setType has built the helper; the
        // setCategory overloads below have no such check.
        if(listing != null && categorySelectHelper != null) {
            categorySelectHelper.setCategory(listing.getCategorySlug());
        }
    }

    public void setCategory(Category category){

        categorySelectHelper.setCategory(category);
    }

    public void setCategory(String listingCategorySlug) {
        categorySelectHelper.setCategory(listingCategorySlug);
    }

    @Override
    protected void onContinueClicked(View view){
        if(hasCategory()){
            categorySelectHelper.loadProperties();
        } else {
            showErrorDialog(getString(R.string.dialog_message_error_category));
        }
    }

    @Override
    public void categoryLimit(Boolean catLimitReached, @Nullable String limitTitle, @Nullable String limitMessage) {
        // When the limit is reached, the card shows the helper's title and message; otherwise the
        // card is removed from layout with GONE.
        if(catLimitReached) {
            mResolutionCard.setVisibility(View.VISIBLE);
            mResolutionTitle.setText(limitTitle);
            mResolutionMsg.setText(limitMessage);
        } else {
            mResolutionCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void categoryCanceled() {
        getListener().categoryCanceled();
    }

    @Override
    public void categorySelected(ArrayList<Category> categoryPath) {
        getListener().categorySelected(categoryPath);
        // When editing, properties load as soon as a category is picked. When creating, they wait
        // for Continue.
        if(isEdit()) {
            categorySelectHelper.loadProperties();
        }
        setProgress(1);
    }

    @Override
    public void clearCategory(){
        this.getListener().clearCategory();
        setProgress(0);
    }

    @Override
    public void setType(ListingType type, boolean freeListings) {
        // super runs first so that getType and isEdit inside setupCategorySelect read the type and
        // mode just set.
        super.setType(type, freeListings);
        setupCategorySelect();
    }

    @Override
    public void populateFields(ArrayList<Field> fields) {
        getListener().populateFields(fields);
    }

    /**
     * Combines the helper's callbacks with the base segment callbacks, so the host receives the
     * forwarded category events.
     */
    public interface Listener extends CategorySelectHelper.Listener,  BaseCreateListingSegmentFragment.Listener {
    }
}
