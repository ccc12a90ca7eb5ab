/*
 * Builds requests against Google's APIs in a fluent style: with creates the request, into attaches
 * a GoogleResponse as its listener, and oauth2 sets the token route. The domain is read from
 * SharedPrefsRepository, with GOOGLE_APIS_DOMAIN passed as the default.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.networking.NetworkRequest;
import africa.roam.networking.NetworkResponse;

import android.content.Context;

public class Google extends NetworkRequest {

    public static final String GOOGLE_APIS_DOMAIN = "https://www.googleapis.com/";

    private Google(Context context) {
        super(context);
        domain(new SharedPrefsRepository(context).getGoogleApisUrl(GOOGLE_APIS_DOMAIN));
        userAgent("ROAMPI/1.4.25");
    }

    @Override
    protected NetworkResponse getBaseResponse() {
        return null;
    }

    public static Google with(Context context) {
        return new Google(context);
    }

    public Google into(GoogleResponse response) {
        setListener(response);
        return this;
    }

    public Google oauth2() {
        route("oauth2/v4/token");
        return this;
    }
}
