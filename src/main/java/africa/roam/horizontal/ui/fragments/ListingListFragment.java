/*
 * Shows a paged list of listings fetched from the listings API with the current filter map
 * (mFilters), and builds a filter bar above it: category chips from a CategorySelectHelper, a sort
 * chip that opens a bottom sheet, quick-filter chip fields, and icon blocks for either
 * subcategories or the options of a "make" select field. Each successful load sets the items,
 * title and count, then sets up the category helper, which calls back categorySelected,
 * clearCategory and populateFields. User choices are not applied to mFilters here but forwarded to
 * the host activity through Listener, which exists only when that activity implements it;
 * otherwise taps have no effect. The flags clearOnSelect and filtersClearable, set in
 * setupCategoryHelper, decide the "cleared" argument sent for helper picks and whether
 * clearCategory empties mFilters.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectOptionAdapter;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categories.CategorySortOption;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.viewholders.SelectOptionViewHolder;
import africa.roam.horizontal.ui.views.IconBlockView;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import io.smileyjoe.icons.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ListingListFragment extends BaseListingListFragment<Listing, ListingAdapter>
        implements ListingAdapter.Listener, africa.roam.list.BaseListFragment.FilterOnClickListener, CategorySelectHelper.Listener, CategorySelectHelper.ProgressListener {

    /**
     * Bundle key for the analytics area; newInstance writes it and init reads it back, falling
     * back to "list" when absent.
     */
    public static final String EXTRA_ANALYTICS_AREA = "analytics_area";

    @Inject
    UserBroker mUserBroker;
    @Inject
    RemoteConfig mRemoteConfig;
    @Inject
    FileRepository mFileRepository;

    private CategorySelectHelper categoryHelper;
    private Chip sortChip;
    private SelectOptionAdapter sortAdapter;

    private FieldViewHandler fieldViewHandler;
    private SearchAndListBottomSheet sortSheet;

    private AnalyticsBuilder analyticsBuilder;
    private String analyticsArea;

    /**
     * Stays empty until onAttach finds a host activity implementing Listener; every notify goes
     * through ifPresent, so without such a host, selections are dropped.
     */
    private Optional<Listener> listener = Optional.empty();
    /**
     * Passed as the last argument when the helper reports a category pick: true when no category
     * filter existed at helper setup, and forced true after each categorySelected.
     */
    private boolean clearOnSelect = false;
    /**
     * True when the helper was set up from a finished load, false when set up from update(...,
     * true); clearCategory wipes mFilters only when true.
     */
    private boolean filtersClearable = false;


    /**
     * Default filters go under the "filters" key and the analytics area under
     * EXTRA_ANALYTICS_AREA; init later reads the area back with getString.
     */
    public static ListingListFragment newInstance(HashMap<String, String> defaultFilters, String
            analyticsArea) {
        ListingListFragment fragment = new ListingListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("filters", defaultFilters);
        arguments.putSerializable(EXTRA_ANALYTICS_AREA, analyticsArea);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public ListingAdapter instantiateAdapter() {
        return new ListingAdapter(getContext(), this);
    }

    @Override
    public ListingListType getDefaultListType() {
        return ListingListType.STANDARD;
    }

    @Override
    protected void init() {
        // The base init runs first, then analyticsArea is resolved, so onCreate can build the
        // analytics builder from it.
        super.init();
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_ANALYTICS_AREA)) {
            this.analyticsArea = arguments.getString(EXTRA_ANALYTICS_AREA);
        } else {
            this.analyticsArea = "list";
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host that implements Listener is kept; any other activity leaves listener empty.
        if (getActivity() != null && getActivity() instanceof Listener) {
            this.listener = Optional.of((Listener) getActivity());
        }
    }

    @Override
    protected String getTalsanoKey() {
        return "search results";
    }

    /**
     * Reloads with new filters and, when keepSelectedCategory is set, tears down the filter bar
     * and rebuilds the category helper with filtersClearable false, so the helper's clearCategory
     * callback keeps mFilters intact.
     */
    public void update(HashMap<String, String> filters, boolean keepSelectedCategory) {
        update(filters);
        if (keepSelectedCategory) {
            getIconOptionsLayout().removeAllViews();
            showIconOptionsLayout(false);

            getExtrasLayout().removeAllViews();
            // The old chip's view was just removed from the extras layout; nulling it makes
            // clearCategory inflate and add a fresh sort chip.
            sortChip = null;
            setupCategoryHelper(true, false);
        }
    }

    @Override
    protected View getEmptyView() {
        // The description differs for logged-in and logged-out users; title and image stay the
        // same.
        return defaultEmptyView(
                R.string.text_no_results_title_listings,
                mUserBroker.isLoggedIn() ? R.string.text_no_results_description_listings : R.string.text_no_results_description_listings_not_logged_in,
                R.drawable.image_no_results_listings
        );
    }

    @Override
    public void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public void performNetworkCall() {
        // GETs listings with the current filters as API params; success goes to onListingsLoaded
        // and failure to the base networkFailed.
        Api.with(getContext())
                .listings()
                .success(this::onListingsLoaded)
                .fail(this::networkFailed)
                .params(Api.toObjectMap(getFilters()))
                .get();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The builder uses the area resolved by init; contact clicks later take clones of it with
        // category "leads".
        analyticsBuilder = AnalyticsBuilder.init()
                .setSource("listings")
                .setArea(this.analyticsArea);
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pads the bottom of the recycler view so the last items are not hidden under bottom
        // content.
        addContentBottomPadding(getRecyclerView());
    }

    private void onListingsLoaded(JsonHelper response, JsonHelper headers) {
        ArrayList<Listing> result = Listing.fromApi(response.getArray("listings"));
        ResponseMeta meta = ResponseMeta.fromApi(response, headers);
        // The page limit is updated only when the response carries pagination; otherwise the
        // previous maximum stays.
        if (meta != null && meta.hasPagination()) {
            setMaxPageCount(meta.getTotalPages());
        }
        setItems(result);
        String title = null;
        int placeholder = 0;
        int colour = 0;
        String iconName = null;
        // A category filter takes precedence over a search query for the header. E.g. {category,
        // q=bike} shows the category title and icon; {q=bike} alone shows "bike" with
        // ic_categories and colour 0.
        if (mFilters.containsKey("category")) {
            Category category = getSelectedCategory();
            if (category != null) {
                title = category.getTitle();
                placeholder = category.getIconResourceId(getResources());
                // A category with icon colour 0 falls back to the app's primary colour.
                colour = category.getIconColour() != 0 ? category.getIconColour()
                        : ContextCompat.getColor(requireContext(), R.color.primaryColor);
                iconName = category.getIconName();
            }
        } else if (mFilters.containsKey("q")) {
            title = mFilters.get("q");
            placeholder = R.drawable.ic_categories;
        }
        showTitleAndCount(title, placeholder, colour, meta.getTotalResults(), iconName);
        showFilter(this);
        // Creates the category helper only when none exists yet; later loads just set
        // filtersClearable back to true.
        setupCategoryHelper(false, true);
    }

    @Override
    public void onItemClicked(Listing listing) {
        startActivity(ListingDetailsActivity.newIntent(getActivity(), listing, true));
    }

    @Override
    public void onContactClicked(Listing listing, View view, Listing.EnquiryType enquiryType) {
        // Cloning keeps the fragment's own builder unchanged by the "leads" category.
        View.OnClickListener onClickListener = ContactUtils.getOnClickListener(
                getActivity(),
                mUserBroker,
                listing,
                analyticsBuilder.clone().setCategory("leads"),
                enquiryType
        );
        // A null listener from ContactUtils means this listing and enquiry type have no contact
        // action, so the click is ignored.
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing.getBusinessId()));
    }

    /**
     * Delivered on the main thread by EventBus; shows the validation error dialog over the host
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorFieldValidation errorFieldValidation) {
        errorFieldValidation.showDialog(getActivity(), null);
    }

    @Override
    public void onFilterClick(View view) {
        if (getActivity() != null) {
            // Started from the activity, not the fragment, so the result with ACTIVITY_ID_FILTER
            // arrives at the activity's onActivityResult.
            Intent filterIntent = FilterActivity.getIntent(getContext(), mFilters, CategorySelectHelper.Type.LISTING_FILTER);
            getActivity().startActivityForResult(filterIntent, Constant.ACTIVITY_ID_FILTER);
        }
    }

    public void onSortClick(View view) {
        if (getActivity() == null) return;
        // Sort options come from the selected category when the category filter resolves to a
        // known category, otherwise from the default options.
        Category selectedCategory = mFilters.containsKey("category") ? getSelectedCategory() : null;
        ArrayList<CategorySortOption> sortOptions = selectedCategory != null ? selectedCategory.getSortOrders() : CategorySortOption.getDefaultSortOptions(getContext());
        showSortOptions(view, sortOptions);
    }

    /**
     * The adapter and bottom sheet are built on first use and reused; later calls only swap the
     * adapter's options, so the close handlers and title are set once.
     */
    private void showSortOptions(View view, ArrayList<CategorySortOption> sortOptions) {
        ArrayList<FieldSelectOption> fieldSelectOptions = sortOptions.stream()
                .map(this::toFieldSelectOption)
                .collect(Collectors.toCollection(ArrayList::new));

        if (sortAdapter == null) {
            sortAdapter = new SelectOptionAdapter(getContext(), fieldSelectOptions,
                    (p, t) -> createSortOptionViewHolder(view, p, t));
        } else {
            sortAdapter.setOptions(fieldSelectOptions);
        }

        if (sortSheet == null) {
            sortSheet = new SearchAndListBottomSheet();
            sortSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);

            sortSheet.setText(getString(R.string.sort));
            sortSheet.setAdapter(sortAdapter);

            sortSheet.onCloseClicked(this::onSortSheetClosed);
            sortSheet.onBackPressed(this::onSortSheetBackPressed);
        }

        // The sheet is shown on the activity's fragment manager under a fixed tag.
        sortSheet.show(getActivity().getSupportFragmentManager(), "tag_select_dialog_sort");
    }

    private void onSortSheetClosed() {
        sortSheet.dismiss();
    }

    private void onSortSheetBackPressed() {
        sortSheet.dismiss();
    }

    @Override
    public void populateFields(ArrayList<Field> extraFields) {
        getExtrasAdditionalLayout().removeAllViews();
        // The cast holds because isMakeSelectField passes only FieldSelect instances; makeSelect
        // is null when no field has id "make".
        FieldSelect makeSelect = (FieldSelect) extraFields.stream()
                .filter(this::isMakeSelectField)
                .findFirst()
                .orElse(null);
        showSelectOptionIcons(makeSelect);
        // peek restyles each quick-filter field as a chip in place before it is collected, so the
        // handler receives already styled fields.
        ArrayList<Field> fields = extraFields.stream()
                .filter(Field::isQuickFilter)
                .peek(ListingListFragment::styleChipField)
                .collect(Collectors.toCollection(ArrayList::new));
        // The handler renders the quick filters with the current filter values;
        // FieldFilterListener forwards their clears and focus changes to the host.
        fieldViewHandler = new FieldViewHandler(
                getExtrasAdditionalLayout(),
                fields,
                (AppCompatActivity) requireActivity(),
                true,
                CategorySelectHelper.Type.LISTING_FILTER.getListingType(),
                Api.toObjectMap(mFilters),
                new FieldFilterListener(),
                false
        );
        showExtraLayouts(true);
    }

    private boolean isMakeSelectField(Field field) {
        return field instanceof FieldSelect && field.getId().equals("make");
    }

    private static void styleChipField(Field field) {
        field.setStyle(Field.Style.CHIP);
        field.setIncludeMarginTop(false);
        field.setShowChildOnSelect(false);
    }

    /**
     * Returns early for a missing field, missing or empty options, or no option with an icon, so
     * icons already shown (e.g. category icons) stay in place.
     */
    private void showSelectOptionIcons(FieldSelect field) {
        if (field == null) {
            return;
        }

        ArrayList<FieldSelectOption> selectOptions = field.getOptions();
        if (selectOptions == null || selectOptions.isEmpty()) {
            return;
        }

        ArrayList<IconBlockView> iconBlockViewList = new ArrayList<>();
        selectOptions.forEach(option -> addOptionIcon(field, iconBlockViewList, option));

        // New layout prep
        if (iconBlockViewList.isEmpty()) {
            return;
        }
        // Old icons are removed only once at least one new icon exists.
        getIconOptionsLayout().removeAllViews();
        iconBlockViewList.forEach(this::addIconBlock);
    }

    /**
     * Options without an icon are skipped; each icon block is bound to its own option for the
     * click.
     */
    private void addOptionIcon(FieldSelect field, ArrayList<IconBlockView> iconBlockViewList, FieldSelectOption option) {
        if (!option.hasIcon()) {
            return;
        }

        IconBlockView view = createIconBlock(option);
        view.setOnClickListener(v -> onSelectOptionIconClicked(field, option, v));
        iconBlockViewList.add(view);
    }

    private void onSelectOptionIconClicked(FieldSelect field, FieldSelectOption
            selectOption, View v) {
        // Clearing first makes the host drop the dependent child filter before the new make value
        // is set; the field must have a child field.
        listener.ifPresent(listener -> notifyOptionCleared(field, listener)); // Clear the dependent child filter
        listener.ifPresent(listener -> notifyOptionSelected(field, selectOption, listener)); // Set new make filter
    }

    private BaseItemViewHolder createSortOptionViewHolder(View view, ViewGroup parent, int viewType) {
        // Every option row routes its selection to onSortOptionSelected with the view passed when
        // the adapter was built.
        return SelectOptionViewHolder.create(parent, (v, s) -> onSortOptionSelected(view, v, s));
    }

    private void onSortOptionSelected(View view, View v, FieldSelectOption sortOption) {
        // Sort is sent with forceUpdate false and cleared true, then the chip is marked selected
        // and the sheet closed.
        listener.ifPresent(listener -> notifySortSelected(sortOption, listener));
        view.setSelected(sortOption != null);
        sortSheet.dismiss();
    }

    private FieldSelectOption toFieldSelectOption(CategorySortOption sortOption) {
        // Passes the current "sort" filter, or null when none is set.
        String selectedSortId = mFilters.getOrDefault("sort", null);
        return sortOption.asFieldSelectOption(selectedSortId);
    }

    public Chip addChip(String text, String iconName, View.OnClickListener clickListener) {
        return addChip(text, 0, iconName, clickListener);
    }

    public Chip addChip(String text, @DrawableRes int iconRes, View.OnClickListener clickListener) {
        return addChip(text, iconRes, null, clickListener);
    }

    /**
     * A non-empty iconName wins over iconRes: the named icon is loaded through Icon.load's
     * callback, otherwise iconRes is used when non-zero. E.g. the sort chip passes ic_sort_24 with
     * a null name, so the resource is set directly. Inflated with attachToRoot false, then added
     * to the extras layout.
     */
    public Chip addChip(String text, @DrawableRes int iconRes, String iconName, View.OnClickListener clickListener) {
        Chip chip = (Chip) LayoutInflater.from(requireContext())
                .inflate(R.layout.field_select_chip, getExtrasLayout(), false);
        chip.setText(text);
        chip.setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(iconName)) {
            Icon.load(requireContext(), iconName, d -> setChipIconFromDrawable(chip, d));
        } else if (iconRes != 0) {
            chip.setChipIcon(ContextCompat.getDrawable(requireContext(), iconRes));
        }
        getExtrasLayout().addView(chip);

        return chip;
    }

    /**
     * Ignores a null result; otherwise gives the chip a new Drawable built from the loaded one's
     * constant state.
     */
    private static void setChipIconFromDrawable(Chip chip, Drawable drawable) {
        if (drawable != null) {
            chip.setChipIcon(drawable.getConstantState().newDrawable());
        }
    }

    /**
     * Walks every parent category; when several parents match the slug, the last one wins, and
     * null is returned when none match.
     */
    private Category getSelectedCategory() {
        String selectedCategorySlug = mFilters.get("category");
        Category matchedCategory = null;
        ArrayList<Category> parentCategories = mFileRepository.getCategories();
        for (Category parentCategory : parentCategories) {
            if (parentCategory.getBySlug(selectedCategorySlug) != null) {
                matchedCategory = parentCategory.getBySlug(selectedCategorySlug);
            }
        }

        return matchedCategory;
    }

    /**
     * Replaces the icon row with one icon per selected category, tells the host about the helper's
     * selected category using the current clearOnSelect, and only then sets clearOnSelect true, so
     * the first pick may send false but later picks send true.
     */
    @Override
    public void categorySelected(ArrayList<Category> categories) {
        showExtraLayouts(false);

        // New layout prep
        getIconOptionsLayout().removeAllViews();
        if (categories != null && !categories.isEmpty()) {
            // Add categories' icons
            categories.forEach(this::addCategoryIcon);
        }

        // Notify listener to update results
        listener.ifPresent(this::notifyCategoriesSelected);
        clearOnSelect = true;
    }

    private void addCategoryIcon(Category category) {
        IconBlockView view = createIconBlock(category);
        view.setOnClickListener(v -> onCategoryIconClicked(category, v));
        getIconOptionsLayout().addView(view);
    }

    /**
     * With filtersClearable, empties mFilters but keeps a non-empty "q". E.g. {category=c, sort=s,
     * q=bike} becomes {q=bike}; with q empty it becomes {}. Then the quick filters are removed and
     * a sort chip is added or reset to unselected.
     */
    @Override
    public void clearCategory() {
        if (filtersClearable) {
            String searchQuery = mFilters.getOrDefault("q", null);
            mFilters.clear();
            if (!TextUtils.isEmpty(searchQuery)) {
                mFilters.put("q", searchQuery);
            }
        }
        getExtrasAdditionalLayout().removeAllViews();
        if (sortChip == null) {
            sortChip = addChip(getString(R.string.title_filter_sort),
                    R.drawable.ic_sort_24,
                    this::onSortClick);
        } else {
            sortChip.setSelected(false);
        }
    }

    /**
     * No-ops: category limits, helper loading state and cancellation are ignored by this fragment.
     */
    @Override
    public void categoryLimit(Boolean limited, @Nullable String slug, @Nullable String title) {

    }

    @Override
    public void showCategoryLoading() {

    }

    @Override
    public void hideCategoryLoading() {

    }

    @Override
    public void categoryCanceled() {

    }

    /**
     * Always records filtersClearable, but builds a new helper only when none exists or forceSetup
     * is true. The helper draws chips into layoutExtras, starts from the current category filter
     * and loads by itself.
     */
    private void setupCategoryHelper(boolean forceSetup, boolean filtersClearable) {
        this.filtersClearable = filtersClearable;

        if (categoryHelper != null && !forceSetup) {
            return;
        }
        categoryHelper = new CategorySelectHelper((AppCompatActivity) requireActivity(), CategorySelectHelper.Type.LISTING_FILTER, this, getBindingView().layoutExtras);
        categoryHelper.setStyle(Field.Style.CHIP);
        categoryHelper.setIncludeTopMargin(false);
        categoryHelper.setCategory(mFilters.get("category"));
        categoryHelper.setProgressListener(this);
        categoryHelper.setAutoLoad(true);
        // True only when no category filter exists yet, so the first helper pick reports cleared
        // as true.
        clearOnSelect = !mFilters.containsKey("category");
    }

    private void onCategoryIconClicked(Category category, View v) {
        listener.ifPresent(listener -> notifyCategoryFilter(category, listener));
    }

    /**
     * Icon taps always send forceUpdate true and cleared true.
     */
    private void notifyCategoryFilter(Category category, Listener listener) {
        listener.filterOptionSelected("category", category.getSlug(), true, true);
    }

    private void notifyCategoriesSelected(Listener listener) {
        // The helper must have a selected category here, since its slug is read without a null
        // check.
        listener.filterOptionSelected("category", categoryHelper.getSelectedCategory().getSlug(), true, clearOnSelect);
    }

    private void addIconBlock(IconBlockView view) {
        getIconOptionsLayout().addView(view);
    }

    /**
     * Icons use the tertiary brand colour and labels are limited to 10 characters.
     */
    private IconBlockView createIconBlock(IconBlockView.Item item) {
        IconBlockView iconBlockView = new IconBlockView(requireContext());
        iconBlockView.setItem(item, ResourcesCompat.getColor(getResources(), R.color.v2_brand_tertiary, null));
        iconBlockView.setMaxCharacters(10);
        return iconBlockView;
    }

    private static void notifyOptionCleared(FieldSelect field, Listener listener) {
        listener.filterOptionCleared(field.getChildField().getId());
    }

    private static void notifyOptionSelected(FieldSelect field, FieldSelectOption selectOption, Listener listener) {
        listener.filterOptionSelected(field.getId(), selectOption.getSlug(), true, true);
    }

    private static void notifySortSelected(FieldSelectOption sortOption, Listener listener) {
        // Unlike the other notifications, sort sends forceUpdate false.
        listener.filterOptionSelected("sort", sortOption.getSlug(), false, true);
    }

    /**
     * Contract for the host activity: it receives filter keys with a slug or clear request and
     * applies them.
     */
    public interface Listener {
        void filterOptionCleared(String key);
        void filterOptionSelected(String key, String slug, boolean forceUpdate, boolean cleared);
        CoordinatorLayout getCoordinatorMain();
    }

    /**
     * Forwards only clears (by API key) and focus changes (API key plus string value) of the
     * quick-filter fields; add, input and editing events are ignored.
     */
    private class FieldFilterListener implements FieldViewHandler.Listener {

        @Override
        public void onFieldAdded(FieldView field) {

        }

        @Override
        public void onInputReceived(FieldView field) {

        }

        @Override
        public void onFieldCleared(FieldView field) {
            listener.ifPresent(listener -> notifyFieldCleared(field, listener));
        }

        private static void notifyFieldCleared(FieldView field, Listener listener) {
            listener.filterOptionCleared(field.getApiKey());
        }

        @Override
        public void onFocusChange(FieldView field) {
            listener.ifPresent(listener -> notifyFieldSelected(field, listener));
        }

        private static void notifyFieldSelected(FieldView field, Listener listener) {
            listener.filterOptionSelected(field.getApiKey(), field.getValueString(), true, true);
        }

        @Override
        public void onEditing(FieldView field) {

        }
    }
}
