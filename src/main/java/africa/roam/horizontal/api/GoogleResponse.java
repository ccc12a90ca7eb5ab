/*
 * Treats a call as successful only when a body exists and the status is exactly 200, and on
 * success reads access_token from the JSON body; getAccessToken stays null unless onSuccess has
 * run.
 */
package africa.roam.horizontal.api;

import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkResponse;

public class GoogleResponse extends NetworkResponse {

    public static final int RESULT_OK = 200;
    private String accessToken;

    @Override
    public void onComplete() {
        super.onComplete();
        if (getResponse() != null && getCode() == RESULT_OK) {

            onSuccess();
        } else {

            onFail();
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        JsonHelper helper = new JsonHelper(getResponse());
        accessToken = helper.getString("access_token");
    }

    public String getAccessToken() {
        return accessToken;
    }
}
