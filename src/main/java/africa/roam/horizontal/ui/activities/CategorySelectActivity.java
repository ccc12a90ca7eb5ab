package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivityCategorySelectBinding;
import africa.roam.horizontal.objects.CategorySuggestion;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.views.CategorySuggestionView;
import africa.roam.horizontal.ui.views.predicitveinput.State;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Finds a category to browse, from a typed suggestion or from the category tree, and opens its
 * listings on the main screen. A suggestion also searches for its title. Reached by the
 * deep_link_categories path.
 */
public class CategorySelectActivity extends BaseActivity implements CategorySelectHelper.Listener, CategorySuggestionView.Listener {

    private ActivityCategorySelectBinding binding;
    private CategorySelectHelper categorySelectHelper;

    public static Intent getIntent(Context context) {
        return new Intent(context, CategorySelectActivity.class);
    }

    private void openListings(String categorySlug, String search) {
        Intent intent = MainActivity.getIntent(getBaseContext(), categorySlug, search);
        // A null search would otherwise reach the listings request as a query
        if (search == null) {
            intent.removeExtra("q");
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        binding = ActivityCategorySelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionbarTitle(R.string.title_activity_category_select);

        // Limits, plans and steps belong to posting. The tree shows once the user asks to pick by
        // hand.
        for (View view : new View[]{binding.cardResolution, binding.cardSupportPlan, binding.layoutStepProgressWrapper,
                binding.layoutSelectedCategories, binding.progressCategoryList, binding.recyclerCategories, binding.layoutCategoryList}) {
            view.setVisibility(View.GONE);
        }

        binding.layoutCategorySuggestion.setListener(this);
        categorySelectHelper = new CategorySelectHelper(this, CategorySelectHelper.Type.SELECT, this, binding.layoutCategoryList);
        categorySelectHelper.setAutoLoad(false);
    }

    @Override
    public void onCategorySuggested(CategorySuggestion suggestion) {
        openListings(suggestion.getCategory().getSlug(), suggestion.getTitle());
    }

    @Override
    public void onCategorySuggestStateChanged(State state) {
        if (state == State.MANUAL) {
            binding.layoutCategoryList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void categorySelected(ArrayList<Category> siblings) {
        openListings(categorySelectHelper.getSelectedCategory().getSlug(), null);
    }

    @Override
    public void categoryCanceled() {
        // Do nothing
    }

    @Override
    public void categoryLimit(Boolean isLimited, @Nullable String title, @Nullable String message) {
        // Do nothing
    }

    @Override
    public void clearCategory() {
        // Do nothing
    }

    @Override
    public void populateFields(ArrayList<Field> fields) {
        // Do nothing
    }
}
