/*
 * Handles a credits reply. After the base onSuccess, it reads the bundles array and passes at most
 * one Credits object to UserBroker.updateCredits.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.Credits;

import android.content.Context;

import java.util.ArrayList;

/**
 * Stores the user's credits: the first BOUGHT bundle of "credit_bundles", or the data object
 * itself when there are no bundles.
 */
public class CreditsGetResponse extends ApiResponse {

    private UserBroker userBroker;

    public CreditsGetResponse(Context context, UserBroker userBroker) {
        super(context);
        this.userBroker = userBroker;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        ArrayList<Credits> creditsList = Credits.fromApi(getDataHelper().getArray("credit_bundles"));
        // When the array is null or empty, the whole data object is parsed as Credits instead.
        if (creditsList == null || creditsList.isEmpty()) {
            userBroker.updateCredits(Credits.fromApi(getDataHelper().getObject()));
            return;
        }

        // Only the first BOUGHT bundle is stored. If no bundle is BOUGHT, updateCredits is not
        // called at all.
        for (Credits credits : creditsList) {
            if (credits.getCreditType() == Credits.Type.BOUGHT) {
                userBroker.updateCredits(credits);
                break;
            }
        }
    }
}
