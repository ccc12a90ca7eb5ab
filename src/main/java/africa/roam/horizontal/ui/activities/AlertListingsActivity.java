package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The listings that match an alert's filters, titled with the alert's title.
 */
public class AlertListingsActivity extends DrawerActivity {

    public static final String EXTRA_ALERT = "alert";

    private ListingListFragment listFragment;

    public static Intent getIntent(Context context, Alert alert) {
        Intent intent = new Intent(context, AlertListingsActivity.class);
        intent.putExtra(EXTRA_ALERT, alert);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_listings);

        Alert alert = getIntent().getParcelableExtra(EXTRA_ALERT);
        getSupportActionBar().setTitle(alert.getTitle());

        listFragment = ListingListFragment.newInstance(alert.getFilters(), "alerts");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.alert_listings_container, listFragment)
                .commit();
    }

    /**
     * Request code 9 is the list's filter screen. Its filters replace the alert's for this screen
     * only.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constant.ACTIVITY_ID_FILTER && resultCode == RESULT_OK && data != null && data.hasExtra(FilterActivity.EXTRA_FILTERS)) {
            listFragment.update((HashMap<String, String>) data.getSerializableExtra(FilterActivity.EXTRA_FILTERS), true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected String getTalsanoKey() {
        return "alert listings";
    }
}
