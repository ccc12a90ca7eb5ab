/*
 * Lists businesses on a drawer screen, filtered by a string-to-string map. In onCreate the map is
 * read from the launch intent, with any "is_business" entry removed, and handed to a new
 * BusinessesFragment. The filter menu action sends the current map to FilterActivity. An OK result
 * replaces the map, logs a search analytics event and asks the same fragment to refresh with it.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class BusinessDirectoryActivity extends DrawerActivity {

  /**
   * The key under which the filter map travels in both the launch intent and the FilterActivity
   * result.
   */
  public static final String EXTRA_FILTERS = "filters";

  public static Intent getIntent(Context context) {
    return new Intent(context, BusinessDirectoryActivity.class);
  }

  public static Intent getIntent(Context context, HashMap<String, String> filters) {
    Intent intent = new Intent(context, BusinessDirectoryActivity.class);
    intent.putExtra(EXTRA_FILTERS, filters);
    return intent;
  }

  private BusinessesFragment businessesFragment;
  /**
   * The map is always replaced as a whole, never merged, both when loading from the intent and
   * when a filter result comes back.
   */
  private HashMap<String, String> filters = new HashMap<>();

  /**
   * Without extras or without the key the map is empty. Otherwise the deserialized map is used as
   * is, minus any "is_business" entry, so that key never reaches the fragment.
   */
  private void loadFilters() {
    filters = new HashMap<>();
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey(EXTRA_FILTERS)) {
        filters = (HashMap<String, String>) getIntent().getExtras().getSerializable(EXTRA_FILTERS);
        if (filters.containsKey("is_business"))
          filters.remove("is_business");
      }
    }
  }

  private void showBusinessesFragment() {
    businessesFragment = BusinessesFragment.newInstance(ListingListType.STANDARD, filters);
    // Uses plain commit, so this is safe only while the state is not yet saved, as in onCreate.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.business_dir_container, businessesFragment, "BUSINESS_FRAGMENT_TAG")
        .commit();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A filter result is applied only with RESULT_OK and a map in the extras; a cancel leaves the
    // current filters and list unchanged. Other request codes go to super, so BaseActivity's share
    // handling still works.
    switch (requestCode) {
      case Constant.ACTIVITY_ID_FILTER:
        if (resultCode == RESULT_OK) {
          Bundle extras = data.getExtras();
          if (extras != null && extras.containsKey(EXTRA_FILTERS)) {
            filters = (HashMap<String, String>) extras.getSerializable(EXTRA_FILTERS);
            // The whole filter map is attached as one-time extras, so every chosen filter is
            // logged with the search event.
            AnalyticsBuilder.init().setCategory("search")
                .setAction("search")
                .setArea("action_bar")
                .setSource("business")
                .setOneTimeExtras(filters)
                .log();
            // The fragment created in onCreate is refreshed in place rather than replaced.
            businessesFragment.setFiltersAndRefresh(filters);
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((HorizontalApplication) getApplication()).component().inject(this);
    setContentView(R.layout.activity_business_directory);
    setActionbarTitle(R.string.navigation_business_directory);
    loadFilters();
    showBusinessesFragment();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_filter:
        // The current map goes to FilterActivity with the business filter type; its answer comes
        // back through onActivityResult under ACTIVITY_ID_FILTER.
        Intent intent =
            FilterActivity.getIntent(getBaseContext(), filters, CategorySelectHelper.Type.BUSINESS_FILTER);
        startActivityForResult(intent, Constant.ACTIVITY_ID_FILTER);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the activity_my_listings menu resource; the filter action handled above is taken
    // from it.
    getMenuInflater().inflate(R.menu.activity_my_listings, menu);
    return true;
  }
}
