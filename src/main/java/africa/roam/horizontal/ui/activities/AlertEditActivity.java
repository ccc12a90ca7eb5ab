package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.alerts.Alert;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Edits an alert's filters with the filter screen and saves them as a saved search: a new alert
 * (id 0) is created, an existing one updated. After the success dialog it returns
 * EXTRA_SHOULD_RELOAD.
 */
public class AlertEditActivity extends FilterActivity {

    private Alert alert;

    public static Intent getIntent(Context context, Alert alert) {
        Intent intent = new Intent(context, AlertEditActivity.class);
        intent.putExtra(EXTRA_ALERT, alert);
        return intent;
    }

    @Override
    protected void handleExtras() {
        super.handleExtras();
        alert = getIntent().getParcelableExtra(EXTRA_ALERT);
        setCurrentFilters(alert.getFilters());
    }

    /**
     * The filters are sent as the body's keys, as a listing search sends them in its query.
     */
    @Override
    protected void onSaveClicked(HashMap<String, String> filters) {
        if (filters == null) {
            super.onSaveClicked(null);
            return;
        }
        showProgress(R.string.dialog_progress_sending);
        Api api = Api.with(getBaseContext());
        if (alert.getId() > 0) {
            api.alerts(alert.getId());
        } else {
            api.alerts();
        }
        api.verboseResponse().into(new SaveResponse(getBaseContext())).arguments(Api.toObjectMap(filters));
        if (alert.getId() > 0) {
            api.put();
        } else {
            api.post();
        }
    }

    private class SaveResponse extends ApiResponse {

        SaveResponse(Context context) {
            super(context);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            hideProgress();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            showSuccess(R.string.dialog_message_success_alert_save);
        }

        @Override
        public void onFail() {
            super.onFail();
            if (shouldShowError()) {
                showError(getErrorMessage());
            } else {
                handleErrors(AlertEditActivity.this);
            }
        }
    }
}
