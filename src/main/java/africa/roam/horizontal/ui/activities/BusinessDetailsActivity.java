/*
 * Shows one business listing on a collapsing-toolbar screen. The listing arrives either as a
 * Parcelable in the launch intent or as an id fetched from the API; both paths end in showListing.
 * showListing stores the listing, fills the title and banner, records a view statistic and puts in
 * a details fragment. The stored listing then drives the contact button, shown only to a signed-in
 * user who is not the listing's owner, and a map menu item, shown when there is a "map-link"
 * attribute. Scroll callbacks hide and show the contact button.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.views.BannerImagePager;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.list.FabOnScrollListener;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

public class BusinessDetailsActivity extends CollapsingActivity implements FabOnScrollListener.Listener {

  @Inject SettingsRepository sharedPrefs;

  /**
   * Puts the whole listing in the intent, so no network request is needed; loadListing checks this
   * key before the id key.
   */
  public static Intent getIntent(Context context, Listing listing) {
    Intent intent = new Intent(context, BusinessDetailsActivity.class);
    Bundle extras = new Bundle();
    extras.putParcelable(BUSINESS_KEY, listing);
    intent.putExtras(extras);
    return intent;
  }

  /**
   * Passes only the id; the listing is then fetched from the API, with a progress dialog while it
   * loads.
   */
  public static Intent getIntent(Context context, long listingId) {
    Intent intent = new Intent(context, BusinessDetailsActivity.class);
    Bundle extras = new Bundle();
    extras.putLong(BUSINESS_ID_KEY, listingId);
    intent.putExtras(extras);
    return intent;
  }

  private BusinessDetailsFragment businessFragment;
  private MenuItem mapMenuItem;
  private Listing listing;

  private BannerImagePager bannerPager;

  private static final String BUSINESS_KEY = "EXTRA_BUSINESS";
  private static final String BUSINESS_ID_KEY = "EXTRA_BUSINESS_ID";

  /**
   * Returns the value of the first attribute whose key is exactly "map-link", or null when no
   * listing is loaded yet or no attribute matches.
   */
  private String getMapLink() {
    if (listing != null) {
      for (KeyValuePair kvp : listing.getAttributes()) {
        if (kvp.getKey().equals("map-link")) return kvp.getValue();
      }
    }

    return null;
  }

  private void showListing(Listing listing) {
    // The field is set first, because the contact button, the map item and the fragment built in
    // showDetailsFragment all read it.
    this.listing = listing;
    getCollapsingToolbar().setTitle(listing.getTitle());
    bannerPager.setImages(listing);
    bannerPager.display(R.id.frame_toolbar_content);
    // A "view" statistic is queued every time a listing is shown.
    StatsUpdateWorker.enqueue(getBaseContext(), listing.getIdString(), "view");
    showDetailsFragment();
  }

  /**
   * The contact button is hidden when nobody is signed in or when the user owns the listing;
   * otherwise it is set up with the source "business".
   */
  private void updateContactFab() {
    User user = getUserBroker().getUser();
    if (user == null || user.getId().equals(listing.getListingUser().getId())) {
      hideFabContact();
    } else if (listing != null) {
      setupFabContact(listing, "business");
    }
  }

  private void loadListing() {
    // The launch intent must have extras; when neither key is present, nothing loads and the
    // screen stays empty.
    if (getIntent().getExtras().containsKey(BUSINESS_KEY)) {
      Listing business = getIntent().getExtras().getParcelable(BUSINESS_KEY);
      showListing(business);
    } else if (getIntent().getExtras().containsKey(BUSINESS_ID_KEY)) {
      Api.with(getBaseContext()).listings(String.valueOf(getIntent().getExtras().getLong(BUSINESS_ID_KEY)))
          .start(this::showProgress)
          .complete(this::hideProgress)
          .success(this::onListingLoaded)
          .fail(this::onListingError)
          .get();
    }
  }

  private void onListingLoaded(JsonHelper data, JsonHelper meta) {
    // The listing is read from the "listing" object in the response data; meta is not used.
    showListing(Listing.fromApi(data.getObject("listing")));
  }

  private void onListingError(String message) {
    showError(message, new DialogUtil.FinishActivityListener(this));
  }

  /**
   * This only ever makes the item visible. It is called both from onCreateOptionsMenu and after a
   * listing arrives, so it works whichever of the two happens first.
   */
  private void updateMapMenuItem() {
    if (!TextUtils.isEmpty(getMapLink())) {
      if (mapMenuItem != null) mapMenuItem.setVisible(true);
    }
  }

  private void showDetailsFragment() {
    updateContactFab();
    updateMapMenuItem();
    businessFragment = BusinessDetailsFragment.newInstance(listing);
    changeFragment(businessFragment);
  }

  public void changeFragment(Fragment newFragment) {
    // commitAllowingStateLoss lets a listing that arrives from the network after the state was
    // saved still replace the fragment instead of throwing.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.advertiser_main_container, newFragment, "LISTING_FRAGMENT_TAG").commitAllowingStateLoss();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first, so BaseActivity's share handling still applies to share results.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case Constant.ACTIVITY_ID_CONTACT_FORM:
        if (resultCode == RESULT_OK) {
          Snackbar.make(getFabContact(), getString(R.string.enquiry_success), Snackbar.LENGTH_LONG)
              .setAction("Action", null).show();
        }
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((HorizontalApplication) getApplication()).component().inject(this);
    // The layout has to be set before the toolbar, banner and fragment container are used. With a
    // parcelled listing, loadListing shows it during onCreate.
    setContentView(R.layout.activity_business_details);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getCollapsingToolbar().setExpandedTitleTextAppearance(R.style.Text_ToolbarInvisible);
    setDisplayHomeAsUpEnabled(true);
    bannerPager = new BannerImagePager(this);
    loadListing();
    hideBottomNavigation();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_business_details, menu);
    mapMenuItem = menu.findItem(R.id.action_map);
    updateMapMenuItem();
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The map action opens the map link only when one exists, but it consumes the click either
      // way.
      case R.id.action_map:
        String mapLink = getMapLink();
        if (!TextUtils.isEmpty(mapLink)) startActivity(IntentUtils.getGoogleMapsIntent(mapLink));
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected String getTalsanoKey() {
    return "business page";
  }

  @Override public void hideFab() {
    hideFabContact();
  }

  @Override public void showFab() {
    showFabContact();
  }
}
