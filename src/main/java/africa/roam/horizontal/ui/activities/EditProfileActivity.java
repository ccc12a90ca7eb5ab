/*
 * Lets the signed-in user edit profile details, email, password, phone number and avatar, and
 * connect or disconnect Facebook and Google accounts. onCreate inflates the binding, wraps it in
 * the drawer layout and calls setupViews. setupViews loads the location options when they are not
 * cached, and only then fills the form and wires the save buttons. Each save validates its fields,
 * builds form parameters and sends them through updateUser to the route of its Section; the
 * returned user is then passed to ApiDefaultResponse.User with userBroker. Cropper, Google sign-in
 * and Facebook login results all come back through onActivityResult, which routes them by request
 * code, and a Google connection first exchanges a server auth code for an access token.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiDefaultResponse;
import africa.roam.horizontal.api.Google;
import africa.roam.horizontal.api.GoogleResponse;
import africa.roam.horizontal.databinding.ActivityEditProfileBinding;
import africa.roam.horizontal.listeners.FacebookLoginListener;
import africa.roam.horizontal.listeners.GoogleSignInOnCompleteListener;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.lookups.BaseSelectField;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.fragments.SelectTreeListBottomSheet;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.Validate;
import africa.roam.networking.JsonHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class EditProfileActivity extends DrawerActivity {
    private ActivityEditProfileBinding binding;

    /**
     * Set only by the location picker, with its prefix removed. While it is null or empty,
     * saveProfile leaves location_id out, so the location is unchanged.
     */
    private String locationId = null;

    /**
     * Shared between the Facebook login button's callback registration and onActivityResult's
     * default branch, which forwards unmatched results to it.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private LoginButton facebookLoginButton;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set from the last signed-in account or from the sign-in result. requestGoogleToken reads its
     * server auth code, so it must be non-null before that call.
     */
    private GoogleSignInAccount googleAccount;

    private void loadFieldLocations() {
        // With cached options the form is filled immediately. Otherwise the request's success
        // handler passes the response to ApiDefaultResponse.Locations and then fills the form.
        if (FieldUtils.getFieldLocations() == null) {
            Api.with(getBaseContext())
                    .locations()
                    .start(this::showLoadingLocations)
                    .complete(this::hideProgress)
                    .success(this::onLocationsLoaded)
                    .fail(this::onLocationsFailed)
                    .get();
        } else {
            populateViews();
        }
    }

    private void requestGoogleToken() {
        // Builds an OAuth authorization-code grant as form fields. GoogleOAuthResponse receives
        // the result and connects the account with the returned access token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", googleAccount.getServerAuthCode());
        params.put("client_id", getString(R.string.google_auth_client_id));
        params.put("client_secret", getString(R.string.google_auth_client_secret));
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", getString(R.string.google_auth_redirect_url));

        Google.with(this).oauth2()
                .into(new GoogleOAuthResponse())
                .asForm()
                .arguments(params)
                .post();
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in did not succeed, and then only an error
            // dialog is shown. hideProgress runs in both branches.
            googleAccount = task.getResult(ApiException.class);
            requestGoogleToken();
        } catch (ApiException e) {
            DialogUtil.error(EditProfileActivity.this, getString(R.string.error_generic)).show();
        }
        hideProgress();
    }

    private void onLocationsLoaded(JsonHelper json, JsonHelper meta) {
        ApiDefaultResponse.Locations.success(getBaseContext(), json);
        populateViews();
    }

    private void onAvatarUploaded(JsonHelper json, JsonHelper meta) {
        ApiDefaultResponse.User.success(userBroker, json, meta);
        displayAvatar();
        showSuccess(R.string.dialog_profile_update_success);
    }

    private void onLocationSelected(View view,
                                    FieldSelectTreeOption selectTreeOption,
                                    ArrayList path) {
        // The option id carries a "Location:" prefix that is stripped before it is sent as
        // location_id, e.g. "Location:42" becomes "42".
        locationId = selectTreeOption.getId().replace("Location:", "");
        binding.editLocation.setText(selectTreeOption.getTitle());
    }

    private void onSocialConnected(JsonHelper json, JsonHelper meta) {
        ApiDefaultResponse.User.success(userBroker, json, meta);
        updateSocialButtons();
        showSuccess(R.string.sucessfully_connected);
    }

    private void onSocialDisconnected(JsonHelper json, JsonHelper meta) {
        ApiDefaultResponse.User.success(userBroker, json, meta);
        updateSocialButtons();
        showSuccess(R.string.sucessfully_disconnected);
    }

    private void onProfileUpdated(Section section, JsonHelper json, JsonHelper meta) {
        // Every section first passes the returned user to ApiDefaultResponse.User. The section
        // then picks the success message, and PASSWORD also rebuilds the stored auth. The rebuilt
        // auth is what disconnectSocialAccount later sends as its authorization header.
        ApiDefaultResponse.User.success(userBroker, json, meta);
        // Requests sign in with the mobile number and password, so the saved auth takes the new one.
        if (section == Section.PASSWORD) {
            User user = userBroker.getUser();
            User.generateBasicAuth(user, binding.editPassword.getText());
            userBroker.saveUser(user);
        }
        showSuccess(section.getMessageSuccess());
    }

    private void pickAvatar(View v) {
        // Opens the cropper with guidelines and a fixed 1:1 aspect ratio. The cropped image comes
        // back through onActivityResult's cropper case, which uploads it.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(this);
    }

    private void saveEmail(View v) {
        if (binding.editEmail.isValid()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", binding.editEmail.getText());
            updateUser(Section.EMAIL, params);
        }
    }

    private void onFacebookConnectClick(View v) {
        showProgress();
        AccessToken token = AccessToken.getCurrentAccessToken();
        // A current, unexpired token is sent straight to the server. Otherwise a LoginButton that
        // is never added to the layout is created and clicked in code, and
        // FacebookLoginResultListener receives the outcome. The progress shown here is hidden by
        // the request's complete callback or by the listener's cancel or error paths.
        boolean loggedIn = (token != null && !token.isExpired());
        if (loggedIn) {
            connectSocialAccount(LoginActivity.SocialLogins.FACEBOOK, token.getToken());
        } else {
            setupFacebookLogin();
            facebookLoginButton.performClick();
        }
    }

    private void onGoogleConnectClick(View v) {
        showProgress();
        buildGoogleSignInClient();
        googleAccount = GoogleSignIn.getLastSignedInAccount(this);
        // A cached account without a server auth code cannot be exchanged for a token, so it takes
        // the sign-in intent just like a missing account. The result returns under
        // Constant.GOOGLE_SIGN_IN.
        if (googleAccount == null || googleAccount.getServerAuthCode() == null) {
            Intent intent = googleSignInClient.getSignInIntent();
            startActivityForResult(intent, Constant.GOOGLE_SIGN_IN);
        } else {
            requestGoogleToken();
        }
    }

    private void showLocationPicker() {
        // The location cache is filled at this point because this method is reached only through
        // the click listener. That listener is attached only in populateViews, which runs after
        // the cache check or a successful load.
        BaseSelectField fieldLocation = FieldUtils.getFieldLocations();
        SelectTreeListBottomSheet bottomSheet = new SelectTreeListBottomSheet(getBaseContext(),
                getString(R.string.activity_title_location_picker),
                fieldLocation.getOptions(),
                this::onLocationSelected,
                null);
        bottomSheet.show(getSupportFragmentManager(), "tag_select_location");
    }

    private void savePassword(View v) {
        // Both fields must pass. The confirmation field's validator compares its text with
        // editPassword.
        if (EditText.isValid(binding.editPassword, binding.editPasswordConfirm)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("password", binding.editPassword.getText());
            updateUser(Section.PASSWORD, params);
        }
    }

    private void savePhone(View v) {
        if (binding.editCountryCode.isValid()) {
            HashMap<String, String> params = new HashMap<>();
            // Sends the combined number from the country-code view, which populateViews linked to
            // editPhoneNumber through setup.
            params.put("mobile_number", binding.editCountryCode.getFullNumber());
            updateUser(Section.PHONE, params);
        }
    }

    private void saveProfile(View v) {
        if (EditText.isValid(binding.editName, binding.editDeliveryDetails)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("username", binding.editName.getText());
            // Profile properties use bracketed form keys. The delivery switch is sent in the
            // format produced by getAsApiString.
            params.put("properties[delivery-details]",
                    binding.editDeliveryDetails.getText());
            params.put("properties[delivery-offered]",
                    binding.switchDeliveryOffered.getAsApiString());
            if (!TextUtils.isEmpty(locationId)) {
                params.put("location_id", locationId);
            }
            updateUser(Section.PROFILE, params);
        }
    }

    private void displayAvatar() {
        // Shows the placeholder when the stored user has no avatar URL, and the loaded image
        // otherwise. Runs at setup and again after each successful upload.
        String avatarUrl = userBroker.getUser().getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            binding.imageNoAvatar.setVisibility(View.GONE);
            binding.imageAvatar.setVisibility(View.VISIBLE);

            GlideUtils.init(this, avatarUrl)
                    .centerCrop()
                    .into(binding.imageAvatar);
        } else {
            binding.imageNoAvatar.setVisibility(View.VISIBLE);
            binding.imageAvatar.setVisibility(View.GONE);
        }
    }

    private void setupFacebookLogin() {
        // The button only serves to start the SDK login flow. Its callback is bound to
        // callbackManager, which receives the result in onActivityResult.
        facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setPermissions("public_profile", "email");
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginResultListener(this));
    }

    private void populateViews() {
        // Fills the fields from the stored user and attaches validators and save listeners. Until
        // this runs the save buttons have no listeners.
        User user = userBroker.getUser();
        binding.editName.setText(user.getUserName());
        binding.editLocation.setText(user.getLocationTitle());
        binding.editLocation.setOnClickListener(this::onLocationClick);
        binding.editDeliveryDetails.setText(user.getDeliveryDetails());
        binding.switchDeliveryOffered.setChecked(user.isDeliveryOffered());
        binding.buttonSaveProfileChanges.setOnClickListener(this::saveProfile);

        binding.editEmail.setText(user.getEmail());
        binding.editEmail.validate(Validate::email);
        binding.buttonSaveEmailChanges.setOnClickListener(this::saveEmail);

        binding.editPassword.validate(Validate::password);
        binding.editPasswordConfirm.validate(this::validatePasswordConfirm);
        binding.buttonSavePasswordChanges.setOnClickListener(this::savePassword);

        // Links the country-code picker to the phone field before populateWithUserDetails fills it
        // from userBroker.
        binding.editCountryCode.setup(getSupportFragmentManager(), binding.editPhoneNumber, true);
        binding.editCountryCode.populateWithUserDetails(userBroker);
        binding.buttonSavePhoneChanges.setOnClickListener(this::savePhone);
    }

    private void buildGoogleSignInClient() {
        // Requesting a server auth code with the app's client id is what gives requestGoogleToken
        // a code to exchange.
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(getString(R.string.google_auth_client_id))
                        .requestEmail()
                        .build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);
    }

    private void connectSocialAccount(LoginActivity.SocialLogins socialLogin, String accessToken) {
        Api api = Api.with(getBaseContext());
        // social_token is the provider name and the token joined by one space, e.g. name N and
        // token T give "N T".
        api.socialConnect()
                .verboseResponse()
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success(this::onSocialConnected)
                .fail(this::onSocialConnectFailed)
                .argument("social_token", String.format("%s %s", socialLogin.getName(), accessToken))
                .argument("provider", socialLogin.getName())
                .post();

    }

    private void disconnectSocialAccount(LoginActivity.SocialLogins socialLogin) {
        Api api = Api.with(getBaseContext());
        // Unlike connect, this is a GET request carrying the stored basic auth as its
        // authorization header.
        api.socialDisconnect()
                .verboseResponse()
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success(this::onSocialDisconnected)
                .fail(this::onSocialDisconnectFailed)
                .header("authorization", userBroker.getUser().getBasicAuth())
                .argument("provider", socialLogin.getName())
                .get();

    }

    private void updateSocialButtons() {
        // Each provider shows its connect button when the stored user has no token for it, and its
        // disconnect button otherwise. Called at setup and after every connect or disconnect.
        if (TextUtils.isEmpty(userBroker.getUser().getFacebookToken())) {
            binding.buttonFacebookConnect.setVisibility(View.VISIBLE);
            binding.buttonFacebookDisconnect.setVisibility(View.GONE);
        } else {
            binding.buttonFacebookConnect.setVisibility(View.GONE);
            binding.buttonFacebookDisconnect.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userBroker.getUser().getGoogleToken())) {
            binding.buttonGoogleConnect.setVisibility(View.VISIBLE);
            binding.buttonGoogleDisconnect.setVisibility(View.GONE);
        } else {
            binding.buttonGoogleConnect.setVisibility(View.GONE);
            binding.buttonGoogleDisconnect.setVisibility(View.VISIBLE);
        }
    }

    private void setupViews() {
        // Show back button
        setDisplayHomeAsUpEnabled(true);

        // Load the location options, then populate the fields.
        loadFieldLocations();

        // Social media settings.
        ConfigPrefs configPrefs = ConfigPrefs.getInstance(getBaseContext());
        // When both flags are false, only the heading and divider are hidden here, and
        // updateSocialButtons is not called.
        boolean isGoogle = configPrefs.getBoolean("show_google_login");
        boolean isFacebook = configPrefs.getBoolean("show_facebook_login");
        // Hide the social media section if both logins are disabled.
        if (!isFacebook && !isGoogle) {
            binding.textSocialMediaAccounts.setVisibility(View.GONE);
            binding.dividerSocialMediaAccount.setVisibility(View.GONE);
        } else {
            binding.textSocialMediaAccounts.setVisibility(View.VISIBLE);
            binding.dividerSocialMediaAccount.setVisibility(View.VISIBLE);
            updateSocialButtons();
        }

        // Avatars
        binding.imageAvatar.setOnClickListener(this::pickAvatar);
        binding.imageNoAvatar.setOnClickListener(this::pickAvatar);
        binding.imageEditAvatar.setOnClickListener(this::pickAvatar);
        binding.buttonFacebookConnect.setOnClickListener(this::onFacebookConnectClick);
        binding.buttonGoogleConnect.setOnClickListener(this::onGoogleConnectClick);
        binding.buttonFacebookDisconnect.setOnClickListener(this::onFacebookDisconnectClick);
        binding.buttonGoogleDisconnect.setOnClickListener(this::onGoogleDisconnectClick);
        displayAvatar();
    }

    private void updateUser(Section section, HashMap<String, String> params) {
        // A null map sends nothing. The request is a form POST that carries "_method" = "PUT" as
        // an override field.
        if (params != null) {
            params.put("_method", "PUT");
            Api api = Api.with(getBaseContext());
            // PROFILE has an empty route and uses the plain user endpoint. The other sections pass
            // their route, e.g. EMAIL passes "email".
            if (section.getRoute().isEmpty()) {
                api.user();
            } else {
                api.user(section.getRoute());
            }
            api.verboseResponse()
                    .start(this::showProfileUpdateProgress)
                    .complete(this::hideProgress)
                    .fail(this::showError)
                    .success((json, meta) -> onProfileUpdated(section, json, meta))
                    .asForm()
                    .arguments(Api.toObjectMap(params))
                    .post();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes pick the handler: the cropper case, Google sign-in, or the Facebook
        // callback manager for everything else.
        switch (requestCode) {
            // Image cropper result
            case 203:
                // The result is read before the code is checked. Only RESULT_OK uploads, and any
                // other code apart from the error code is ignored.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri imageUri = result.getUri();
                    // The cropped file is uploaded as form field "avatar". On success the user is
                    // updated and the avatar redrawn.
                    Api.with(getBaseContext())
                            .avatar()
                            .verboseResponse()
                            .start(this::showAvatarUploadProgress)
                            .complete(this::hideProgress)
                            .fail(this::onAvatarFailed)
                            .success((json, meta) -> onAvatarUploaded(json, meta))
                            .asForm()
                            .file("avatar", imageUri)
                            .post();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    DialogUtil.error(EditProfileActivity.this, R.string.error_generic).show();
                }
                break;
            // Google sign-in result
            case Constant.GOOGLE_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
                break;
            default:
                // Any other request code goes to the Facebook callback manager, which is how the
                // login started by the hidden LoginButton reaches FacebookLoginResultListener.
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        // This goes through DrawerActivity's setContentView override, which installs the toolbar.
        // getSupportActionBar here and the up button in setupViews rely on that.
        setContentView(binding.getRoot());
        setActionbarTitle(R.string.personal_details);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(getBaseContext(), R.color.black)));
        setupViews();
    }

    private void showLoadingLocations() {
        showProgress(R.string.dialog_progress_loading);
    }

    private void onLocationsFailed(String msg) {
        // Failing to load locations leaves the form empty, so the error dialog is given a
        // DialogUtil.FinishActivityListener for this activity.
        showError(getString(R.string.error_generic), new DialogUtil.FinishActivityListener(this));
    }

    private void onAvatarFailed(String message) {
        showError(message, new DialogUtil.FinishActivityListener(this));
    }

    private void showAvatarUploadProgress() {
        showProgress(R.string.dialog_progress_sending);
    }

    private void onLocationClick(View v) {
        showLocationPicker();
    }

    private void validatePasswordConfirm(CharSequence str, EditText editText) {
        // Validate.passwordConfirm receives the confirmation text together with editPassword.
        Validate.passwordConfirm(str, editText, binding.editPassword);
    }

    private void onFacebookDisconnectClick(View v) {
        disconnectSocialAccount(LoginActivity.SocialLogins.FACEBOOK);
    }

    private void onGoogleDisconnectClick(View v) {
        disconnectSocialAccount(LoginActivity.SocialLogins.GOOGLE);
    }

    private void onSocialConnectFailed(String msg) {
        showError(R.string.error_generic);
    }

    private void onSocialDisconnectFailed(String msg) {
        showError(R.string.error_generic);
    }

    private void showProfileUpdateProgress() {
        showProgress(R.string.dialog_progress_sending);
    }

    /**
     * Each section pairs the user endpoint route it updates, where empty means the base route,
     * with the string resource shown after success. PASSWORD and PHONE carry 0 in place of a
     * resource id.
     */
    public enum Section {
        PROFILE("", R.string.dialog_profile_update_success),
        EMAIL("email", R.string.dialog_message_success_updated_email),
        PASSWORD("password", 0),
        PHONE("mobile", 0);

        private String mRoute;
        @StringRes
        private int mMessageSuccess;

        Section(String route, int messageSuccess) {
            mRoute = route;
            mMessageSuccess = messageSuccess;
        }

        @StringRes
        public int getMessageSuccess() {
            return mMessageSuccess;
        }

        public String getRoute() {
            return mRoute;
        }
    }

    /**
     * Handles the SDK login started by the hidden LoginButton. Cancel hides the progress shown in
     * onFacebookConnectClick, and success sends the current token to connectSocialAccount.
     */
    private class FacebookLoginResultListener extends FacebookLoginListener {
        public FacebookLoginResultListener(Activity activity) {
            super(activity);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            EditProfileActivity.this.hideProgress();
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            try {
                // getCurrentAccessToken returns null when no token is set. The resulting
                // NullPointerException is caught and turned into an error dialog.
                String token = AccessToken.getCurrentAccessToken().getToken();
                connectSocialAccount(LoginActivity.SocialLogins.FACEBOOK, token);
            } catch (NullPointerException e) {
                EditProfileActivity.this.hideProgress();
                DialogUtil.error(EditProfileActivity.this, R.string.error_generic).show();
            }
        }
    }

    /**
     * Receives the token exchange started in requestGoogleToken. A failure hides the progress and
     * shows an error.
     */
    private class GoogleOAuthResponse extends GoogleResponse {
        @Override
        public void onFail() {
            super.onFail();
            EditProfileActivity.this.hideProgress();
            DialogUtil.error(EditProfileActivity.this, R.string.error_generic).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            String accessToken = getAccessToken();
            connectSocialAccount(LoginActivity.SocialLogins.GOOGLE, accessToken);
            // Signing out clears the last signed-in account, so a later connect click starts a
            // fresh sign-in and gets a new server auth code.
            googleSignInClient.signOut().addOnCompleteListener(new GoogleSignInOnCompleteListener());
        }
    }

    public static Intent getIntent(Context context) {
        // Used by DrawerActivity's local-number dialog listener to open this screen.
        return new Intent(context, EditProfileActivity.class);
    }
}
