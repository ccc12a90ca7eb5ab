/*
 * Completes a login. On success it builds the user from the response with basic auth and any
 * social token, stores it, posts UserStateChanged, starts follow-up requests, registers the device
 * and closes the activity with RESULT_OK. On failure it logs a failure event and shows errors only
 * when shouldShowError allows.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.utils.TalsanoUtil;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class UserLoginResponse extends ApiResponse {

    private Context context;

    private String password;

    private FragmentActivity activity;

    private UserBroker userBroker;

    private AnalyticsBuilder analytics;

    public UserLoginResponse(Context context, String password, FragmentActivity activity,
                             UserBroker userBroker, AnalyticsBuilder analytics) {
        super(context);
        this.context = context;
        this.password = password;
        this.activity = activity;
        this.userBroker = userBroker;
        this.analytics = analytics;
    }

    @Override
    public void onFail() {
        super.onFail();
        analytics.setLabel("failure").log();
        if (shouldShowError()) {
            handleErrors(activity);
        }
    }

    @Override
    public void onSuccess() {
        super.onSuccess();

        User user = User.fromApi(getDataHelper().getObject("user"));
        // Basic auth comes from the parsed user plus the password given at construction. The jwt
        // from meta becomes the Firebase custom token.
        User.generateBasicAuth(user, password);
        user.setFirebaseCustomToken(getMetaHelper().getString("jwt"));

        String provider = getMetaHelper().getString("provider");
        String token = getMetaHelper().getString("token");

        // A social token is kept only when both provider and token are non-empty, and only for the
        // Facebook or Google provider names. Any other provider is ignored.
        if (!TextUtils.isEmpty(provider) && !TextUtils.isEmpty(token)) {
            if (LoginActivity.SocialLogins.FACEBOOK.getName().equals(provider)) {
                user.setFacebookToken(token);
            } else if (LoginActivity.SocialLogins.GOOGLE.getName().equals(provider)) {
                user.setGoogleToken(token);
            }
        }

        // The user is stored before UserStateChanged is posted, so listeners reading it through
        // the broker get the new account.
        userBroker.saveUser(user);
        EventBus.getDefault().post(new UserStateChanged());
        analytics.setLabel("success").log();

        // Each follow-up GET fills its own store through its handler: credits, saved alerts, the
        // user's businesses, and chat threads, the last requested with a verbose response.
        Api.with(context)
                .user("credits")
                .into(new CreditsGetResponse(context, userBroker))
                .get();

        Api.with(context)
                .alerts()
                .into(new AlertsGetResponse(context))
                .get();

        Api.with(context)
                .user("businesses")
                .into(new UserBusinessesGetResponse(context))
                .get();

        Api.with(context)
                .chat("threads")
                .verboseResponse()
                .into(new ChatGetThreadsResponse(context))
                .get();

        UserFlowHelper.deviceRegister(context, userBroker, null);
        TalsanoUtil.User.login();

        Toast.makeText(context, R.string.login_success, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
