package africa.roam.horizontal.objects.user;

import africa.roam.networking.JsonHelper;

import org.json.JSONObject;

/**
 * The social login a response names: its provider ("facebook" or "google") and token.
 */
public class UserSocial {

    private String mProvider;
    private String mToken;

    /**
     * A null object gives null.
     */
    public static UserSocial fromApi(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        UserSocial social = new UserSocial();
        social.mProvider = jsonHelper.getString("provider");
        social.mToken = jsonHelper.getString("token");

        return social;
    }

    public String getProvider() {
        return mProvider;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "UserSocial{" +
                "mProvider='" + mProvider + '\'' +
                ", mToken='" + mToken + '\'' +
                '}';
    }
}
