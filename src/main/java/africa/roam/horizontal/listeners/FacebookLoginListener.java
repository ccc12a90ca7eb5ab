/*
 * Receives the outcome of a Facebook login. On success it stores the access token both as an
 * object and as its string form, for later reading through the getters. On cancel or error it
 * shows an alert dialog in the hosting activity.
 */
package africa.roam.horizontal.listeners;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.DialogUtil;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginListener implements FacebookCallback<LoginResult> {
    // The activity hosting the login elements
    private Activity mActivity;
    /**
     * Both token fields stay null until onSuccess runs, so the getters return null before a
     * successful login.
     */
    private AccessToken accessToken;
    private String stringAccessToken;

    public FacebookLoginListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        accessToken = loginResult.getAccessToken();
        stringAccessToken = loginResult.getAccessToken().getToken();
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getStringAccessToken() {
        return stringAccessToken;
    }

    @Override
    public void onCancel() {
        // Notify the user of the cancelling of authorization
        DialogUtil.alert(mActivity, R.string.facebook_login_cancelled, null).show();
    }

    @Override
    public void onError(FacebookException exception) {
        // Inform the user about the error on the authorization
        DialogUtil.alert(mActivity, R.string.error_generic, null).show();
    }
}
