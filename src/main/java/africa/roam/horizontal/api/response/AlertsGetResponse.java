/*
 * When a saved-searches request succeeds, converts the response's saved_searches array into alerts
 * and writes them to file storage through a new FileRepository. A failure gets only the base
 * handling.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

public class AlertsGetResponse extends ApiResponse {

    public AlertsGetResponse(Context context) {
        super(context);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        new FileRepository(getContext()).saveAlerts(
                Alert.fromApi(getDataHelper().getArray("saved_searches"))
        );
    }

    @Override
    public void onFail() {
        super.onFail();
    }
}
