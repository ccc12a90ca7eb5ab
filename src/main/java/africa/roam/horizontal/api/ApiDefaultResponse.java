/*
 * Holds static success handlers that turn API JSON into app state. Locations converts the reply's
 * locations array into tree options and hands them to FieldUtils. User rebuilds the signed-in user
 * from the reply and saves it through the UserBroker. The private constructor prevents instances.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.text.TextUtils;

public class ApiDefaultResponse {

    private ApiDefaultResponse() {
    }

    public static class Locations {

        public static void success(Context context, JsonHelper response) {
            FieldUtils.createFieldLocations(context,
                    FieldSelectTreeOption.fromApi(response.getArray(ApiKey.Response.LOCATIONS)));
        }
    }

    public static class User {

        public static void success(UserBroker userBroker, JsonHelper headerObject,
                JsonHelper response) {
            // The current auth must be read before anything else because the user built from the
            // API replaces the stored one on save. The existing basic auth is copied onto that new
            // user. getUser() must return a user here.
            String basicAuth = userBroker.getUser().getAuth();

            africa.roam.horizontal.objects.user.User user = africa.roam.horizontal.objects.user.User
                    .fromApi(headerObject.getObject(ApiKey.Response.USER));

            user.setFirebaseCustomToken(response.getString(ApiKey.Response.FIREBASE_CUSTOM_TOKEN));
            user.setBasicAuth(basicAuth);

            JsonHelper social = new JsonHelper(response.getObject(ApiKey.Response.SOCIAL));
            String socialProvider = social.getString(ApiKey.Response.PROVIDER);
            String socialToken = social.getString(ApiKey.Response.TOKEN);

            // A social token is stored only when both provider and token are non-empty and the
            // provider matches the Facebook or Google name; any other provider is ignored.
            if (!TextUtils.isEmpty(socialProvider) && !TextUtils.isEmpty(socialToken)) {
                if (LoginActivity.SocialLogins.FACEBOOK.getName().equals(socialProvider)) {
                    user.setFacebookToken(socialToken);
                } else if (LoginActivity.SocialLogins.GOOGLE.getName().equals(socialProvider)) {
                    user.setGoogleToken(socialToken);
                }
            }

            userBroker.saveUser(user);
        }
    }
}
