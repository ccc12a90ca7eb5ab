/*
 * After a businesses request succeeds, parses the listings array and stores it through a new
 * FileRepository as the user's businesses. Failure falls back to the base handling.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.horizontal.FileRepository;

import android.content.Context;

public class UserBusinessesGetResponse extends ApiResponse {

    public UserBusinessesGetResponse(Context context) {
        super(context);
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        new FileRepository(getContext()).saveMyBusinesses(
            Listing.fromApi(getDataHelper().getArray("listings"))
        );
    }

    @Override
    public void onFail() {
        super.onFail();
    }
}
