/*
 * Signs the user in by one of three routes: mobile number and password, Facebook, or Google.
 * Password login first looks the number up on the users endpoint, and only when it is found does
 * it fetch the user with basic auth. The social routes first get a provider token, then call the
 * same user endpoint with an "authorization" header made of the provider name and that token. A
 * successful social lookup runs onLoginSuccess, which saves the user and finishes with RESULT_OK;
 * a failed one opens RegisterActivity prefilled with the token, name and email. The token fields
 * and googleAccount are shared state that the nested response classes read, so each must be set
 * before the request that depends on it.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.Google;
import africa.roam.horizontal.api.GoogleResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.api.response.UserLoginResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ActivityLoginBinding;
import africa.roam.horizontal.listeners.FacebookLoginListener;
import africa.roam.horizontal.listeners.GoogleSignInOnCompleteListener;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.horizontal.utils.Validate;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks only for the Facebook and Google images, and setupListeners registers this
 * listener only for the images it shows.
 */
public class LoginActivity extends CollapsingActivity implements View.OnClickListener {

    /**
     * Rebuilt by createGoogleClient on every Google tap; handleGoogleSignInResult and
     * GoogleOAuthResponse call signOut on it, so it must exist before either runs.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Set from the last signed-in account or from the sign-in result; its server auth code feeds
     * exchangeGoogleAuthCode, and its name and email prefill registration when the user lookup
     * fails.
     */
    private GoogleSignInAccount googleAccount;

    private ActivityLoginBinding binding;
    @Inject UserBroker mUserBroker;
    @Inject SettingsRepository mSharedPrefs;

    private AnalyticsBuilder analyticsBuilder;

    /**
     * Receives every activity result that onActivityResult does not route elsewhere, which is how
     * the Facebook login button delivers its result to FacebookLoginCallback.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * The string form goes into the authorization header; the object form is needed for the Graph
     * request in FacebookUserResponse.onFail.
     */
    private String facebookAccessToken;
    private AccessToken facebookAccessTokenObject;
    /**
     * Filled by GoogleOAuthResponse before loadGoogleUser reads it, and stored on the User on
     * success.
     */
    private String googleAccessToken;

    /**
     * Login type.
     */
    public enum SocialLogins {
        /**
         * getName supplies the scheme word of the authorization header, e.g. token abc123 becomes
         * "facebook abc123".
         */
        FACEBOOK("facebook"),
        GOOGLE("google");

        String mName;
        SocialLogins(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Reads facebookAccessToken at call time, so both callers assign it first;
     * FacebookUserResponse decides between login and registration.
     */
    private void loadFacebookUser() {
        Api.with(getBaseContext())
                .user()
                .into(new FacebookUserResponse(this))
                .header("authorization",
                        String.format("%s %s", SocialLogins.FACEBOOK.getName(), facebookAccessToken))
                .get();
    }

    /**
     * Trades the one-time server auth code for an access token with a form-encoded
     * authorization_code grant; googleAccount must be non-null here, and GoogleOAuthResponse
     * receives the result.
     */
    private void exchangeGoogleAuthCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", googleAccount.getServerAuthCode());
        params.put("client_id", getString(R.string.google_auth_client_id));
        params.put("client_secret", getString(R.string.google_auth_client_secret));
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", getString(R.string.google_auth_redirect_url));
        Google.with(this)
                .oauth2()
                .into(new GoogleOAuthResponse())
                .asForm()
                .arguments(params)
                .post();
    }

    private Intent buildRegisterIntent(String accessToken, String name, String email, SocialLogins socialLogins) {
        return RegisterActivity.getIntent(getBaseContext(), accessToken, name, email, socialLogins);
    }

    private void openMainActivity() {
        Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it removed
        // instead of a second copy being stacked.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    private void loadGoogleUser() {
        Api.with(getBaseContext())
                .user()
                .into(new GoogleUserResponse(this))
                .header("authorization", String.format("%s %s", SocialLogins.GOOGLE.getName(), googleAccessToken))
                .get();
    }

    /**
     * A "found" flag of true leads to fetching the user with basic auth built from the same number
     * and password; false ends the attempt with an unregistered-user dialog.
     */
    private void handleLookupResult(JsonHelper result, String mobileNumber, String password) {
        if(result.getBoolean("found")) {
            Api.with(getBaseContext())
                    .user()
                    .into(new LoginResponse(getBaseContext(), password))
                    .header("authorization", mUserBroker.getBasicAuth(mobileNumber, password))
                    .get();
        } else {
            // User is not registered
            hideProgress();

            DialogUtil.error(this, R.string.dialog_message_unregistered_user).show();
        }
    }

    /**
     * Leaves all login handling to UserLoginResponse, which is given the password, this activity,
     * the broker and the analytics builder; it only adds hiding the progress on either outcome.
     */
    private class LoginResponse extends UserLoginResponse {
        public LoginResponse(Context baseContext, String password) {
            super(baseContext, password, LoginActivity.this, mUserBroker, analyticsBuilder);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            hideProgress();
        }

        @Override
        public void onFail() {
            super.onFail();

            hideProgress();
        }
    }

    /**
     * Retrieve Google account status.
     * @param completedTask - Google authentication result.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // getResult throws ApiException when sign-in fails or is cancelled; the catch signs the
        // client out so the next tap starts over, and stops the progress.
        try {
            googleAccount = completedTask.getResult(ApiException.class);
            exchangeGoogleAuthCode();
        } catch (ApiException exception) {
            googleSignInClient.signOut()
                    .addOnCompleteListener(new GoogleSignInOnCompleteListener());

            hideProgress();

            DialogUtil.error(this, getString(R.string.error_generic)).show();
        }
    }

    /**
     * Runs after the code exchange. The access token is stored before signing out of the client,
     * because loadGoogleUser builds its header from googleAccessToken.
     */
    private class GoogleOAuthResponse extends GoogleResponse {
        @Override
        public void onComplete() {
            super.onComplete();

            googleAccessToken = getAccessToken();

            googleSignInClient.signOut()
                    .addOnCompleteListener(new GoogleSignInOnCompleteListener());

            loadGoogleUser();
        }
    }

    /**
     * Any failure of the Google user lookup is treated as an unregistered account and opens
     * registration with the Google token, display name and email.
     */
    private class GoogleUserResponse extends ApiResponse {
        public GoogleUserResponse(Context baseContext) {
            super(baseContext);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            onLoginSuccess(SocialLogins.GOOGLE, getDataHelper(), getMeta());
        }

        @Override
        public void onFail() {
            super.onFail();

            Intent registerIntent = buildRegisterIntent(
                    googleAccessToken,
                    googleAccount.getDisplayName(),
                    googleAccount.getEmail(),
                    SocialLogins.GOOGLE);
            startActivity(registerIntent);

            hideProgress();
        }
    }

    /**
     * Both the password and the country-code field must pass validation; otherwise no request is
     * made and a generic input error is shown.
     */
    private void attemptLogin() {
        analyticsBuilder.setAction("clicked");

        if(EditText.isValid(new EditText[]{binding.editPassword, binding.editCountryCode})) {
            // getFullNumber combines the selected country code with the number typed in
            // editPhoneNumber, which setupValidation linked to this field.
            String mobileNumber = binding.editCountryCode.getFullNumber();
            String password = binding.editPassword.getText();

            // The lookup shows progress when it starts and hides it when it completes; its success
            // callback passes the result on to handleLookupResult.
            Api.with(getBaseContext())
                    .users()
                    .start(this::showProgress)
                    .complete(this::hideProgress)
                    .success((response, metaHelper) -> {
                        onUsersLookup(mobileNumber, password, response, metaHelper);
                    })
                    .param("mobile_number", mobileNumber)
                    .get();
        } else {
            DialogUtil.error(this, R.string.error_input_generic).show();
        }
    }

    /**
     * The country-code field is given the fragment manager and the phone-number field so it can
     * build the full number used at login.
     */
    private void setupValidation() {
        binding.editPassword.validate(Validate::password);
        binding.editCountryCode.setup(getSupportFragmentManager(), binding.editPhoneNumber);
    }

    /**
     * Expects a "user" object in the response data. Only the token of the provider that signed in
     * is attached, so a Google login never carries a Facebook token. The Firebase custom token
     * comes from the response meta.
     */
    private void onLoginSuccess(SocialLogins socialLogins, JsonHelper dataHelper, ResponseMeta meta) {
        User user = User.fromApi(dataHelper.getObject("user"));

        if(socialLogins == SocialLogins.GOOGLE) {
            user.setGoogleToken(googleAccessToken);
        } else if(socialLogins == SocialLogins.FACEBOOK) {
            user.setFacebookToken(facebookAccessToken);
        }

        user.setFirebaseCustomToken(meta.getFirebaseCustomToken());

        mUserBroker.saveUser(user);
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show();
        // The credits fetch and device registration are started without waiting; the activity
        // finishes right after, so they rely on the broker rather than on this screen.
        Api.with(getBaseContext())
                .user("credits")
                .into(new CreditsGetResponse(getBaseContext(), mUserBroker))
                .get();
        UserFlowHelper
                .deviceRegister(getApplicationContext(), mUserBroker, null);

        // Logging out of Facebook after a successful login means the next Facebook tap finds no
        // current token and goes through the login button again.
        if(socialLogins == SocialLogins.FACEBOOK) {
            LoginManager.getInstance().logOut();
        }

        hideProgress();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * On failure, asks the Graph API for id, name and email so the register screen can be
     * prefilled; that request uses facebookAccessTokenObject, which both Facebook paths set before
     * calling loadFacebookUser.
     */
    private class FacebookUserResponse extends ApiResponse {
        public FacebookUserResponse(Context baseContext) {
            super(baseContext);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            onLoginSuccess(SocialLogins.FACEBOOK, getDataHelper(), getMeta());
        }

        @Override
        public void onFail() {
            super.onFail();

            GraphRequest request = GraphRequest.newMeRequest(
                    facebookAccessTokenObject, new FacebookGraphCallback());

            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    /**
     * Handle the LoginResult received from Facebook client sdk.
     */
    private class FacebookLoginCallback extends FacebookLoginListener {

        public FacebookLoginCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            super.onSuccess(loginResult);

            // Both token forms are stored before loadFacebookUser, which reads the string form and
            // may later need the object form for the Graph request.
            facebookAccessTokenObject = getAccessToken();
            facebookAccessToken = getStringAccessToken();

            showProgress();

            loadFacebookUser();
        }
    }

    /**
     * Requests public_profile and email. Runs on each tap that finds no valid token, just before
     * the button is clicked in code, so a callback is registered each time.
     */
    private void setupFacebookLogin() {
        binding.buttonFacebookLogin.setPermissions("public_profile", "email");
        binding.buttonFacebookLogin.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    private void createGoogleClient() {
        // requestServerAuthCode with the client id makes the account carry the one-time code that
        // exchangeGoogleAuthCode sends.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(getString(R.string.google_auth_client_id))
                        .requestEmail()
                        .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Email is optional and stays null when absent, while a missing name throws JSONException. A
     * null object raises NullPointerException; both errors are recorded to Crashlytics and shown
     * as a generic toast instead of opening registration.
     */
    private class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
        @Override
        public void onCompleted(@Nullable JSONObject object, @Nullable GraphResponse response) {
            hideProgress();

            try {
                String email = null;

                if(object.has("email")) {
                    email = object.getString("email");
                }

                Intent registerIntent = buildRegisterIntent(
                        facebookAccessToken,
                        object.getString("name"),
                        email,
                        SocialLogins.FACEBOOK);
                startActivity(registerIntent);

                LoginManager.getInstance().logOut();
            } catch (JSONException exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);

                showToast(getString(R.string.error_generic));
            } catch (NullPointerException exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);

                showToast(getString(R.string.error_generic));
            }
        }

    }

    /**
     * Social buttons follow two config flags. Both false hides the whole social layout. Facebook
     * only shows just its image and hides the "or" text. Both true shows both images and the "or"
     * text.
     */
    private void setupListeners() {
        binding.buttonLogin.setOnClickListener(this::onLoginClick);
        binding.buttonRegister.setOnClickListener(this::onRegisterClick);
        binding.textForgotPassword.setOnClickListener(this::onForgotPasswordClick);

        ConfigPrefs configPrefs = ConfigPrefs.getInstance(getBaseContext());

        boolean showGoogleLogin = configPrefs.getBoolean("show_google_login");
        boolean showFacebookLogin = configPrefs.getBoolean("show_facebook_login");

        if(!showFacebookLogin && !showGoogleLogin) {
            binding.layoutSocialLogins.setVisibility(View.GONE);
        } else {
            binding.layoutSocialLogins.setVisibility(View.VISIBLE);

            if(showFacebookLogin) {
                binding.imageFacebookLogin.setVisibility(View.VISIBLE);
                binding.imageFacebookLogin.setOnClickListener(this);
            } else {
                binding.imageFacebookLogin.setVisibility(View.GONE);
            }

            if(showGoogleLogin) {
                binding.imageGoogleLogin.setVisibility(View.VISIBLE);
                binding.imageGoogleLogin.setOnClickListener(this);
            } else {
                binding.imageGoogleLogin.setVisibility(View.GONE);
            }
        }

        // The "or" text only separates two social buttons, so one visible button is not enough to
        // show it.
        if(showFacebookLogin && showGoogleLogin) {
            binding.textOr.setVisibility(View.VISIBLE);
        } else {
            binding.textOr.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign-in results go to handleGoogleSignInResult, and request code 14 opens
        // MainActivity; any other code reaches the Facebook callback manager.
        switch (requestCode) {
            case Constant.GOOGLE_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
                break;
            case 14:
                openMainActivity();
                break;

            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_facebook_login:
                // An existing unexpired token skips the Facebook dialog and goes straight to the
                // user lookup; a null or expired one starts the login button flow.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

                if(isLoggedIn) {
                    showProgress();

                    facebookAccessTokenObject = accessToken;
                    facebookAccessToken = accessToken.getToken();
                    loadFacebookUser();
                } else {
                    setupFacebookLogin();
                    binding.buttonFacebookLogin.performClick();
                }
                break;
            case R.id.image_google_login:
                // The client is rebuilt each tap; a cached account is reused only if it still
                // holds a server auth code, since the exchange needs one. Otherwise the sign-in
                // screen opens with GOOGLE_SIGN_IN as the request code.
                showProgress();

                createGoogleClient();
                googleAccount = GoogleSignIn.getLastSignedInAccount(this);

                if(googleAccount != null && googleAccount.getServerAuthCode() != null) {
                    exchangeGoogleAuthCode();
                } else {
                    startActivityForResult(googleSignInClient.getSignInIntent(), Constant.GOOGLE_SIGN_IN);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after setContentView and before setupListeners, so mUserBroker is set
        // before any click can reach code that uses it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        ((HorizontalApplication) getApplicationContext()).component().inject(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupListeners();
        setUpToolBarSubtitleActionBar(R.string.title_welcome_back, R.string.login_body_message, Banner.Defaults.LOGIN.getResId());

        // Must be built in onCreate: attemptLogin and LoginResponse use analyticsBuilder, and a
        // click before this point would find it null.
        analyticsBuilder = AnalyticsBuilder.init()
                .setArea("user")
                .setCategory("login")
                .setSource("login");

        hideBottomNavigation();
        setupValidation();
    }

    private void onUsersLookup(String mobileNumber, String password, JsonHelper response, JsonHelper metaHelper) {
        handleLookupResult(response, mobileNumber, password);
    }

    private void onLoginClick(View view) {
        attemptLogin();
    }

    private void onRegisterClick(View view) {
        // The register and forgot-password screens are prefilled with whatever is typed in the
        // phone field, even if empty.
        startActivity(RegisterActivity.getIntent(getBaseContext(), binding.editPhoneNumber.getText()));
    }

    private void onForgotPasswordClick(View view) {
        startActivity(ForgotPasswordActivity.getIntent(getBaseContext(), binding.editPhoneNumber.getText(), binding.editCountryCode.getSelectedCountry()));
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected boolean handleAuthError(String message) {
        showError(message);

        return false;
    }
}
