package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.databinding.ActivityAlertsBinding;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.ui.fragments.AlertsListFragment;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import javax.inject.Inject;

/**
 * The user's alerts. activity_alerts holds the AlertsListFragment itself; the FAB creates a new
 * alert while fewer than the remote config's maximum exist.
 */
public class AlertsListActivity extends DrawerActivity {

    @Inject
    RemoteConfig mRemoteConfig;

    private AlertsListFragment alertsFragment;

    public static Intent getIntent(Context context) {
        return new Intent(context, AlertsListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        ActivityAlertsBinding binding = ActivityAlertsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionbarTitle(R.string.title_activity_alerts);

        alertsFragment = (AlertsListFragment) getSupportFragmentManager().findFragmentById(binding.getRoot().getId());
        getFab().setOnClickListener(this::onFabClick);
    }

    /**
     * Started from the fragment, so its request code 4 refreshes the list after a save.
     */
    private void onFabClick(View view) {
        int max = mRemoteConfig.getAlertCountMax();
        if (alertsFragment.getItemCount() >= max) {
            showError(getString(R.string.error_alert_count_max, max));
        } else {
            alertsFragment.startActivityForResult(AlertEditActivity.getIntent(this, new Alert()), Constant.ACTIVITY_ID_ALERT_EDIT);
        }
    }

    @Override
    public int getMenuItemResId() {
        return R.id.nav_alerts;
    }

    @Override
    protected String getTalsanoKey() {
        return "alerts";
    }
}
