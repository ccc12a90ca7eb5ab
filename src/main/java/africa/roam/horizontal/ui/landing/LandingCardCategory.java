package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.fragments.SelectTreeListBottomSheet;
import africa.roam.horizontal.ui.helpers.BrandColor;
import africa.roam.horizontal.ui.views.IconBlockView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

/**
 * Grid of category icons. A tap opens a sheet of that category's options and reports the chosen
 * option's slug.
 */
public class LandingCardCategory extends LandingCard
{
    /**
     * Click listener that shows the options of the clicked category
     */
    private class CategoryClickListener implements OnClickListener
    {
        private Category    category;

        /**
         * Class constructor
         *
         * @param category The category to associate with the click event
         */
        CategoryClickListener(final Category category)
        {
            this.category = category;
        }

        /**
         * Notifies the listener of the user's category selection
         */
        private void onOptionSelected(View view, FieldSelectTreeOption option, ArrayList<FieldSelectTreeOption> selectedOptions) {
            // Only the chosen option's slug is passed on.
            if (listener != null) {
                listener.onCategorySelected(option.getSlug());
            }
        }

        /**
         * Catches the click event and shows a bottom sheet
         *
         * @param view Tapped view
         */
        @Override
        public void onClick(View view)
        {
            final SelectTreeListBottomSheet optionSheet = new SelectTreeListBottomSheet(getContext(),
                    category.getTitle(),
                    category.asFieldSelectTreeOption(),
                    this::onOptionSelected
            );

            // setFragmentManager must have been called before any icon is tapped.
            optionSheet.show(fragmentManager, "tag_select_category");
        }
    }

    /**
     * Global layout listener responsible for modifying the category icon view sizes to ensure
     * uniformity
     */
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private void removeListener()
        {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        /**
         * When the global layout event fires we will determine the individual icon widths
         * and force it to ensure uniformity
         */
        @Override
        public void onGlobalLayout()
        {
            // A layout pass with no children keeps the listener attached for the next pass.
            if (flexLayout.getChildCount() > 0) {
                // Splits the width into thirds for three icons per row. For example, a width of
                // 900 px gives 300 px per icon.
                final int mSize = flexLayout.getMeasuredWidth()/3;

                // Removed before resizing, so the layout pass that setLayoutParams triggers does
                // not resize again.
                removeListener();

                for (int i=0; i<flexLayout.getChildCount(); i++) {

                    View child = flexLayout.getChildAt(i);
                    FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) child.getLayoutParams();
                    lp.width = mSize;
                    child.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Category Card listener
     */
    public interface Listener
    {
        /**
         * Fires when user selects a category
         *
         * @param slug The category slug
         */
        void onCategorySelected(final String slug);
    }

    private FlexboxLayout               flexLayout;
    private FragmentManager             fragmentManager;
    private ArrayList<Category>         categories;
    private LandingCardCategory.Listener listener;
    /**
     * This initialiser runs after the base constructor's init and populateView, which happen while
     * categories is still null.
     */
    private boolean                     showAll     = true;

    /**
     * Class constructor
     */
    public LandingCardCategory(Context context)
    {
        super(context);
    }

    public LandingCardCategory(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LandingCardCategory(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Updates the visibility of views based on count
     */
    private void updateVisibility()
    {
        // With showAll false, only the first 9 icons show, which is three rows of three.
        final int maxVisibleItems   = showAll ? categories.size() : 9;
        final int childCount        = flexLayout.getChildCount();

        for (int i=0; i<childCount; i++) {

            final View child = flexLayout.getChildAt(i);

            if (i < maxVisibleItems) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gets this views resource id
     *
     * @return The views resource id
     */
    @Override
    protected int getViewResId()
    {
        return R.layout.landing_card_categories;
    }

    /**
     * Initialise  object
     */
    @Override
    protected void init()
    {
        super.init();
        flexLayout      = findViewById(R.id.flex_categories);

        // This calls the override below, which writes to text_card_title.
        setTitle(R.string.title_category);
    }

    /**
     * Populates the view
     */
    @Override
    public void populateView()
    {
        super.populateView();
        // Null categories means not yet loaded, and showLoading() then keeps the loader up. An
        // empty list means loaded with nothing to show.
        if (categories != null) {

            // Cleared first so repeated setCategories calls do not duplicate icons.
            flexLayout.removeAllViews();

            for (int i=0; i<categories.size(); i++) {

                final Category      category    = categories.get(i);
                final IconBlockView iconView    = new IconBlockView(getContext());

                iconView.setItem(category, BrandColor.get(getContext(), i, 3));
                iconView.setOnClickListener(new CategoryClickListener(category));
                iconView.fullWidth();
                flexLayout.addView(iconView);
            }

            updateVisibility();

            // Each populate adds a new listener, and each one removes itself after resizing.
            flexLayout
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new LandingCardCategory.GlobalLayoutListener());
        }
    }

    /**
     * Sets the fragment manager required for the card
     *
     * @param fragmentManager the fragment manager
     */
    public void setFragmentManager(final FragmentManager fragmentManager)
    {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Notifies the view that if should visualise the given categories
     *
     * @param categories collection of Categories
     */
    public void setCategories(ArrayList<Category> categories)
    {
        // Null becomes an empty list, so showLoading() turns false and an empty grid replaces the
        // loader.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        this.categories = categories;

        populateView();
    }

    /**
     * Sets the notifier listener
     *
     * @param listener The notification listener
     */
    public void setListener(final LandingCardCategory.Listener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean showLoading()
    {
        return categories == null;
    }

    @Override
    public void setTitle(final String title) {
        TextView titleView          = findViewById(R.id.text_card_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }
}
