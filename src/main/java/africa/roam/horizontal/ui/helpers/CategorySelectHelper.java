/*
 * Drives the choice of a category for a screen. On construction it loads the category tree and
 * builds a FieldSelectTree view into the given group. Each pick then becomes a selected Category
 * and its siblings, plus a properties request when autoLoad is on, and the resulting fields go to
 * the Listener. Type sets the listing type, the title, whether each parent gets an "all" child,
 * and whether the fields are cut down to the category's filters. A slug passed to setCategory
 * before the tree loads only becomes the tree's default; after that, a separate loader resolves
 * it. Progress goes to the ProgressListener when one is set, otherwise to a dialog created on
 * first use, and both API responses hide it.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectTreeListener;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categories.CategoryFilter;
import africa.roam.horizontal.objects.categorylimit.CategoryLimit;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.VentureConstant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorySelectHelper implements OnSelectTreeListener {

    public static final String KEY_IS_SHOWING_CAT_SELECT = "is_showing_cat_select";
    /**
     * Top-level categories from CategoryTreeLoader, with "all" entries added when the type asks
     * for them; null until that load delivers, and itemSelected iterates it without a null check.
     */
    private ArrayList<Category> categories;
    /**
     * Slug given to setCategory(String); buildFieldSelectTree uses it to preset the tree's default
     * when the tree is built after the slug was set.
     */
    private String categorySlug;
    private Category selectedCategory;
    /**
     * True from the moment CategoryBySlugLoader creates its loader until its result is handled, so
     * hasCategory counts a pending lookup as a category.
     */
    private boolean loadingCategory = false;
    private DialogUtil.Progress progressDialog;
    /**
     * Set by itemSelected from the chosen option's stored parent ids and read only through
     * isSelectedJobsCategory; it keeps its old value when the option has no stored parent ids.
     */
    private boolean jobsCategorySelected = false;

    public enum FieldType {
        FILTER,
        PROPERTIES
    }

    /**
     * Each constant fixes the listing type for the category request, the title resource, whether
     * "all" children are added, which set of fields reaches the listener, the ignored category ids
     * it carries (null for create types) and whether it is a create flow.
     */
    public enum Type {
        SELECT(true, ListingType.UNKNOWN, R.string.title_activity_category_select, FieldType.FILTER, VentureConstant.IGNORED_CATEGORIES_VIEW, false),
        LISTING_CREATE(false, ListingType.LISTING, R.string.title_activity_listing_create, FieldType.PROPERTIES, null, true),
        /**
         * Copies every setting of LISTING_CREATE through the copy constructor; this works because
         * enum constants are created in declaration order, so LISTING_CREATE already exists here.
         */
        LISTING_CREATE_SUGGESTION(LISTING_CREATE),
        /**
         * Same settings as LISTING_CREATE, but the helper checks for this exact constant to
         * request category limits on selection and to keep only quick-post fields.
         */
        QUICK_LISTING_CREATE_SUGGESTION(LISTING_CREATE),
        BUSINESS_CREATE(false, ListingType.BUSINESS, R.string.title_activity_business_create, FieldType.PROPERTIES, null, true),
        /**
         * Reuses the all-category flag and title of SELECT, which is declared earlier and so
         * already built.
         */
        LISTING_FILTER(SELECT.isShowAllCategory(), ListingType.LISTING, SELECT.getTitleResId(), FieldType.FILTER, VentureConstant.IGNORED_CATEGORIES_VIEW, false),
        BUSINESS_FILTER(SELECT.isShowAllCategory(), ListingType.BUSINESS, SELECT.getTitleResId(), FieldType.FILTER, VentureConstant.IGNORED_CATEGORIES_VIEW, false);


        private final boolean mShowAllCategory;
        private final ListingType mListingType;
        private final int mTitleResId;
        private final FieldType mFieldType;
        private final Long[] mIgnoreCategoryIds;
        private final boolean mIsCreate;

        Type(boolean showAllCategory, ListingType listingType, int titleResId, FieldType fieldType, Long[] ignoreCategoryIds, boolean isCreate) {
            mShowAllCategory = showAllCategory;
            mListingType = listingType;
            mTitleResId = titleResId;
            mFieldType = fieldType;
            mIgnoreCategoryIds = ignoreCategoryIds;
            mIsCreate = isCreate;
        }

        /**
         * Lets a constant share another constant's settings; the base must be declared above the
         * new constant.
         */
        Type(Type base) {
            this(base.isShowAllCategory(),
                    base.getListingType(),
                    base.getTitleResId(),
                    base.getFieldType(),
                    base.getIgnoreCategoryIds(),
                    base.isCreate());
        }

        public FieldType getFieldType() {
            return mFieldType;
        }

        public Long[] getIgnoreCategoryIds() {
            return mIgnoreCategoryIds;
        }

        public ListingType getListingType() {
            return mListingType;
        }

        public int getTitleResId() {
            return mTitleResId;
        }

        public boolean isCreate() {
            return mIsCreate;
        }

        public boolean isShowAllCategory() {
            return mShowAllCategory;
        }

        public boolean isView() {
            return !mIsCreate;
        }

    }

    public interface Listener {

        void categoryCanceled();

        /**
         * Called from the limit response: true with the limit's title and message when the
         * category is limited, otherwise false with both null, which also covers a response
         * without a limit object.
         */
        void categoryLimit(
                Boolean isLimited,
                @Nullable
                String title,
                @Nullable
                String message
        );

        /**
         * Receives the siblings found by itemSelected, or null when the category was set directly
         * or no siblings were found.
         */
        void categorySelected(ArrayList<Category> siblings);

        /**
         * Called at the start of every setCategory as well as by clearCategory, so a listener sees
         * a clear before each new selection.
         */
        void clearCategory();

        /**
         * Receives the fields after quick-post and filter trimming; an empty list after quick-post
         * trimming shows an error instead of arriving here.
         */
        void populateFields(ArrayList<Field> fields);
    }

    /**
     * When set, this replaces the progress dialog both for showing and for hiding.
     */
    public interface ProgressListener {
        void hideCategoryLoading();

        void showCategoryLoading();
    }

    private final Listener listener;
    private final AppCompatActivity activity;
    /**
     * Created once, when the first non-empty category tree arrives; null before that.
     */
    private FieldSelectTreeViewHelper treeHelper;
    private Type type;
    private ViewGroup group;
    private ProgressListener progressListener;
    private boolean showingCatSelect = false;
    /**
     * When false, picking a category does not request its properties, and loadProperties has to be
     * called instead.
     */
    private boolean autoLoad = true;
    private Field.Style style = Field.Style.INPUT;
    private boolean includeTopMargin = true;

    /**
     * The tree load starts at once, so setters such as setStyle or setIncludeTopMargin only shape
     * the tree if they run before buildFieldSelectTree does.
     */
    public CategorySelectHelper(AppCompatActivity activity, Type type, Listener listener, ViewGroup group) {
        this.activity = activity;
        this.type = type;
        this.listener = listener;
        this.group = group;

        loadCategories();
    }

    /**
     * Drops the selection and always notifies the listener; only a destroying clear also empties
     * the tree view, so setCategory keeps the user's pick visible.
     */
    private void clearSelection(boolean destroy) {
        selectedCategory = null;
        if (destroy && treeHelper != null) {
            treeHelper.clear();
        }

        if (listener != null)
            listener.clearCategory();
    }

    private FieldSelectTree buildFieldSelectTree(ArrayList<Category> data) {
        FieldSelectTree fieldSelectTree = new FieldSelectTree();
        ArrayList<FieldSelectTreeOption> options = new ArrayList<>();
        // This local shadows the field, so building the tree only presets a default and never
        // changes the helper's selection.
        Category selectedCategory = null;

        for (Category category : data) {
            // The search stops at the first root whose getBySlug finds categorySlug, and that
            // category's id becomes the default value.
            if (selectedCategory == null) {
                selectedCategory = category.getBySlug(categorySlug);
            }

            options.add(category.asFieldSelectTreeOption());
        }

        fieldSelectTree.setOptions(options);
        fieldSelectTree.setStyle(style);
        fieldSelectTree.setRequired(false);
        fieldSelectTree.setIconName("view-grid-plus");
        fieldSelectTree.setLabel(activity.getString(R.string.text_category));
        fieldSelectTree.setDisplay(true);
        fieldSelectTree.setIncludeMarginTop(includeTopMargin);
        // Picks made in the tree come back to this helper through itemSelected.
        fieldSelectTree.setOnSelectedListener(this);

        if (selectedCategory != null) {
            fieldSelectTree.setDefaultValue(Long.toString(selectedCategory.getId()));
        }


        return fieldSelectTree;
    }

    /**
     * Keeps the quick-post fields in their original order; an empty result is treated as an error
     * by onSuccess.
     */
    private ArrayList<Field> filterQuickPostFields(ArrayList<Field> fields) {
        ArrayList<Field> filteredFields = new ArrayList<>();

        for (Field field : fields) {
            if (field.isQuickPost()) {
                filteredFields.add(field);
            }
        }

        return filteredFields;
    }

    /**
     * Hides both the dialog and the listener's indicator when present, so it works whichever one
     * showProgress used.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }

        if (progressListener != null) {
            progressListener.hideCategoryLoading();
        }
    }

    /**
     * Only QUICK_LISTING_CREATE_SUGGESTION trims the response to quick-post fields;
     * PropertiesResponse handles the result and hides the progress.
     */
    private void fetchCategoryProperties(Long categoryId) {
        this.showProgress();

        boolean quickPostOnly = type == Type.QUICK_LISTING_CREATE_SUGGESTION;

        Api.with(activity)
                .categoryProperties(categoryId)
                .into(new PropertiesResponse(activity, quickPostOnly))
                .get();
    }

    /**
     * Null or empty messages fall back to the generic error text; the dialog's button is given a
     * FinishActivityListener.
     */
    private void showError(@Nullable String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = activity.getString(R.string.error_generic);
        }

        DialogUtil.error(activity, errorMessage, new DialogUtil.FinishActivityListener(activity)).show();
    }

    /**
     * Prefers the listener; otherwise reuses one dialog that is created on first use.
     */
    private void showProgress() {
        if (progressListener == null) {
            if (progressDialog == null) {
                progressDialog = new DialogUtil.Progress();
            }
            progressDialog.show(activity, R.string.dialog_progress_loading);
        } else {
            progressListener.showCategoryLoading();
        }
    }

    /**
     * Maps each filter property of the selected category to its field type; the map is empty with
     * no selection, and a repeated property keeps the type of its last filter.
     */
    public HashMap<String, Field.Type> getFilterTypeMap() {
        HashMap<String, Field.Type> typeMap = new HashMap<>();

        if (selectedCategory != null) {
            for (CategoryFilter filter : selectedCategory.getFilters()) {
                typeMap.put(filter.getProperty(), filter.getType());
            }
        }

        return typeMap;
    }

    /**
     * Resolves the picked option back to a Category. Siblings come from the tree when there is no
     * multi-selection, otherwise from each selected option's slug. The first root whose getBySlug
     * finds the picked slug supplies the category passed to setCategory.
     */
    @Override
    public void itemSelected(FieldSelectTreeOption selectedOption, ArrayList<FieldSelectTreeOption> selectedOptions) {
        String slug = selectedOption.getSlug();
        ArrayList<Category> siblings = new ArrayList<>();

        // Takes the siblings from the first root that returns non-null; if no root does, siblings
        // ends up null.
        if (selectedOptions == null) {
            for (Category category : categories) {
                siblings = category.getSiblings(slug);

                if (siblings != null) {
                    break;
                }
            }
        } else {
            // Looks up each selected option across the roots and keeps the first match, in the
            // order of selectedOptions; slugs found in no root are skipped.
            for (FieldSelectTreeOption option : selectedOptions) {
                for (Category category : categories) {
                    Category sibling = category.getBySlug(option.getSlug());

                    if (sibling != null) {
                        siblings.add(sibling);
                        break;
                    }
                }
            }
        }

        for (Category category : categories) {

            // Compares stored parent ids with the literal "1716": a match sets
            // jobsCategorySelected and stops, otherwise the flag ends false. For example ["5",
            // "1716"] gives true and ["5"] gives false; the check repeats for each root visited,
            // with the same result.
            if (selectedOption.getStoredParentId() != null) {
                for (String id : selectedOption.getStoredParentId()) {
                    if (id.equals("1716")) {
                        jobsCategorySelected = true;
                        break;
                    } else {
                        jobsCategorySelected = false;
                    }
                }
            }

            Category selectedCategory = category.getBySlug(slug);

            if (selectedCategory != null) {
                setCategory(selectedCategory, siblings);
                break;
            }
        }
    }

    /**
     * Before the tree has loaded, the slug is only stored and later becomes the tree's default.
     * After that, CategoryBySlugLoader resolves it, and its first result becomes the selection.
     */
    public void setCategory(String categorySlug) {
        this.categorySlug = categorySlug;

        if (categories != null) {
            new CategoryBySlugLoader(activity, categorySlug).load();
        }
    }

    public void setCategory(Category category) {
        setCategory(category, null);
    }

    /**
     * Clears first, so the listener gets clearCategory before categorySelected. For quick-listing
     * suggestions a category limit request is also sent, and both it and the properties request
     * show progress.
     */
    public void setCategory(Category category, ArrayList<Category> siblings) {
        clearSelection(false);
        selectedCategory = category;

        if (type == Type.QUICK_LISTING_CREATE_SUGGESTION) {
            showProgress();

            Api.with(activity.getBaseContext())
                    .categoryLimits(category.getSlug())
                    .into(new CategoryLimitResponse(activity))
                    .get();
        }

        if (autoLoad) {
            fetchCategoryProperties(category.getId());
        }

        if (listener != null) {
            listener.categorySelected(siblings);
        }
    }

    private void loadCategories() {
        new CategoryTreeLoader(activity).load();
    }


    public void clearCategory() {
        clearSelection(true);
    }

    public Category getSelectedCategory() {
        return selectedCategory;
    }

    public boolean hasCategory() {
        // Also true while a slug lookup is pending, so callers do not treat that gap as having no
        // category.
        return selectedCategory != null || loadingCategory;
    }

    public boolean isSelectedJobsCategory() {
        return jobsCategorySelected;
    }

    public boolean isShowingCatSelect() {
        return showingCatSelect;
    }

    /**
     * Requires a selected category, because it reads the id directly; this is how properties are
     * fetched when autoLoad is off.
     */
    public void loadProperties() {
        fetchCategoryProperties(selectedCategory.getId());
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setIncludeTopMargin(boolean includeTopMargin) {
        this.includeTopMargin = includeTopMargin;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setShowingCatSelect(boolean value) {
        showingCatSelect = value;
    }

    public void setStyle(Field.Style style) {
        this.style = style;
    }

    /**
     * A null type is ignored and the current type is kept.
     */
    public void setType(Type type) {
        if (type != null) {
            this.type = type;
        }
    }

    /**
     * Makes the limit error dialog's button act like the back key on the host activity.
     */
    private class BackPressClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.onBackPressed();
        }
    }

    private class CategoryLimitResponse extends ApiResponse {

        private final Activity activity;

        public CategoryLimitResponse(Activity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            // The only place this response hides the progress it was shown with.
            super.onComplete();
            hideProgress();
        }

        @Override
        public void onFail() {
            super.onFail();

            if (shouldShowError()) {
                DialogUtil.error(activity, getErrorMessage(), new BackPressClickListener()).show();
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // A missing limit, or one that is not limited, is reported as not limited with null
            // texts.
            CategoryLimit categoryLimit = CategoryLimit.fromApi(getDataHelper().getObject("category_limit"));

            if (categoryLimit != null && categoryLimit.isLimited()) {

                if (listener != null) {

                    listener.categoryLimit(
                            Boolean.TRUE,
                            categoryLimit.getTitle(),
                            categoryLimit.getMessage()
                    );
                }

            } else {
                if (listener != null) {
                    listener.categoryLimit(
                            Boolean.FALSE,
                            null,
                            null
                    );
                }
            }


        }
    }

    /**
     * Loads the category tree for the type's listing category and builds the tree view from it
     * once.
     */
    private class CategoryTreeLoader extends BaseDataLoader {
        public CategoryTreeLoader(AppCompatActivity activity) {
            super(1, activity);
        }

        /**
         * When the type shows all categories, each non-empty children list gets a copy of its
         * parent at the front, marked as the all item, and the step repeats inside those children.
         * A root P with children [A, B] becomes P with [all P, A, B]; the added item has no
         * children, so the recursion passes over it.
         */
        private ArrayList<Category> applyAllItemOption(ArrayList<Category> categories) {
            if (type.isShowAllCategory() && categories != null) {

                for (Category category : categories) {
                    if (category.getChildren() != null && category.getChildren().size() > 0) {
                        ArrayList<Category> childrenCategories = category.getChildren();
                        Category allCategory = createAllItem(category);
                        childrenCategories.add(0, allCategory);
                        category.setChildren(applyAllItemOption(childrenCategories));
                    }
                }

            }
            return categories;
        }

        private Category createAllItem(Category category) {
            Category allItem;

            // Cloning copies the parent's data; removing children and resetting selection makes
            // the copy a leaf. If cloning is not supported, a blank Category is used.
            try {
                allItem = (Category) category.clone();
                allItem.setChildren(null);
                allItem.setSelected(false);
            } catch (CloneNotSupportedException e) {
                allItem = new Category();
            }

            // The title wraps the copy's display title in the title_expand_child_all format
            // string.
            allItem.setTitle(activity.getString(
                    R.string.title_expand_child_all,
                    allItem.getDisplayTitle()
            ));
            allItem.setAllItem(true);

            return allItem;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // Categories are replaced on every delivery, but the tree view is built only for the
            // first non-empty result; a null or empty result asks the base loader to load from the
            // network.
            categories = applyAllItemOption((ArrayList<Category>) data);

            if (categories == null || categories.isEmpty()) {
                loadFromNetwork(false);
            } else if (treeHelper == null) {
                FieldSelectTree tree = buildFieldSelectTree(categories);
                treeHelper = (FieldSelectTreeViewHelper) tree.getViewHelper(group, true, null);
                treeHelper.setFragmentManager(activity.getSupportFragmentManager());
            }
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new CategoriesLoader(getActivity().getBaseContext(), type.getListingType().getCategoryId(), type);
        }
    }

    private class CategoryBySlugLoader extends BaseDataLoader {

        private final String slug;

        public CategoryBySlugLoader(AppCompatActivity activity, String slug) {
            super(1, activity);

            this.slug = slug;
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Marks the lookup as pending as soon as the loader is created.
            loadingCategory = true;
            return new CategoriesLoader(getActivity().getBaseContext(), slug);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            ArrayList<Category> categories = (ArrayList<Category>) data;

            // Only the first match is used; with no match the selection stays as it was.
            if (categories != null && !categories.isEmpty()) {
                setCategory(categories.get(0));
            }

            loadingCategory = false;
            removeLoader();
        }
    }

    private class PropertiesResponse extends ApiResponse {

        boolean quickPostOnly;

        public PropertiesResponse(Context context, boolean quickPostOnly) {
            super(context);
            this.quickPostOnly = quickPostOnly;
        }

        @Override
        public void onFail() {
            super.onFail();

            hideProgress();

            if (shouldShowError()) {
                showError(getErrorMessage());
            }
        }

        /**
         * Parses listing_fields and, for quick-post suggestions, keeps only quick-post fields; an
         * empty list at that point shows the generic error instead of reaching the listener.
         */
        @Override
        public void onSuccess() {
            super.onSuccess();

            ArrayList<Field> fields = Field.fromApi(getDataHelper().getArray("listing_fields"));
            ArrayList<Field> newFields = fields;

            if (quickPostOnly) {
                newFields = filterQuickPostFields(fields);
            }

            if (newFields == null || newFields.isEmpty()) {
                showError(null);
            } else {

                // PROPERTIES passes every field. FILTER and any other type keep, for each of the
                // category's filters, the first field whose id equals the filter property, and
                // this needs a selected category. Filters [price, year] with fields [year, make,
                // price] give [price, year]; filters with no field are dropped, and an empty
                // result is still passed on.
                switch (type.getFieldType()) {
                    case PROPERTIES:
                        break;
                    case FILTER:
                    default:
                        ArrayList<Field> filterFields = new ArrayList<>();

                        for (CategoryFilter filter : selectedCategory.getFilters()) {
                            for (Field originalField : newFields) {
                                if (filter.getProperty().equals(originalField.getId())) {
                                    filterFields.add(originalField);
                                    break;
                                }
                            }
                        } // end for categoryFilters
                        newFields = filterFields;
                        break;
                }

                if (listener != null) {
                    listener.populateFields(newFields);
                }

            }

            // Reached on both branches, so progress also ends after an error dialog.
            hideProgress();
        }
    }

}
