/*
 * Deprecated handler for a locations request. On success it hands its context and parsed data to
 * the shared locations success routine rather than reading the data itself.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiDefaultResponse;
import africa.roam.horizontal.api.ApiResponse;

import android.content.Context;

@Deprecated
public class LocationsGetResponse extends ApiResponse {

    public LocationsGetResponse(Context context) {
        super(context);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        ApiDefaultResponse.Locations.success(getContext(), getDataHelper());
    }
}
