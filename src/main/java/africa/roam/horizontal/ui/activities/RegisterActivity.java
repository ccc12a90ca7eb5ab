/*
 * Collects a password, its confirmation and a phone number to create an account, optionally
 * carrying an email, username and token handed over from a social sign-in. onCreate inflates the
 * layout, injects fields, sets up analytics, reads the intent extras and wires the inputs. The
 * register button validates the fields, then posts to the users endpoint, showing the progress
 * dialog at start and hiding it on completion. On success the user is built with basic auth from
 * the typed password, saved through mUserBroker, and a success dialog leads to MainActivity.
 * Server field errors go to the matching inputs, and other failures or network-error events log
 * "failure" and show an error dialog.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ActivityRegisterBinding;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.objects.user.UserSocial;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.horizontal.utils.Validate;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends CollapsingActivity {
    private ActivityRegisterBinding binding;
    @Inject
    UserBroker mUserBroker;
    private AnalyticsBuilder analytics;
    private DialogUtil.Progress progressDialog;
    /**
     * These four fields are set only from intent extras in readIntentExtras. They stay null when
     * no social sign-in was passed, and are then sent as null values.
     */
    private String email;
    private String socialUserName;
    private String socialToken;
    private LoginActivity.SocialLogins socialLogin;

    /**
     * Plain entry with no prefilled data.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    /**
     * The extra is added only when non-empty, so readIntentExtras leaves the phone field untouched
     * for null or "".
     */
    public static Intent getIntent(Context context, String mobileNumber) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!TextUtils.isEmpty(mobileNumber)) {
            intent.putExtra("mobile_number", mobileNumber);
        }
        return intent;
    }

    /**
     * The token, name and type are always put, even when null, so the "social_token" key exists
     * and readIntentExtras shows the no-account dialog. The email is added only when non-empty.
     */
    public static Intent getIntent(Context context, String token, String socialName, String email, LoginActivity.SocialLogins loginType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("social_token", token);
        intent.putExtra("social_user_name", socialName);
        intent.putExtra("social_login_type", loginType);
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra("email", email);
        }
        return intent;
    }

    /**
     * Read a range of intent extras related to {@link LoginActivity}
     */
    private void readIntentExtras() {
        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("mobile_number")) {
                binding.editPhoneNumber.setText(bundle.getString("mobile_number"));
            }
            if (bundle.containsKey("email")) {
                email = bundle.getString("email");
            }
            if (bundle.containsKey("social_user_name")) {
                // Remove spaces
                socialUserName = getIntent().getStringExtra("social_user_name").replace(" ", "");
            }
            if (bundle.containsKey("social_token")) {
                // The type is read before the dialog because the dialog message inserts
                // socialLogin.getName() into both placeholders.
                socialLogin = (LoginActivity.SocialLogins) bundle.getSerializable("social_login_type");
                socialToken = bundle.getString("social_token");
                DialogUtil.statementDialog(
                        RegisterActivity.this,
                        getString(R.string.no_social_account_title),
                        getString(R.string.no_social_account_message, socialLogin.getName(), socialLogin.getName())
                ).show();
            }
        }
    }

    private void setupListeners() {
        binding.buttonRegister.setOnClickListener(view -> {
            submitRegistration();
        });

        // The validators run against the field text. The confirm check compares against
        // editPassword's current content.
        binding.editPassword.validate(Validate::password);
        binding.editPasswordConfirm.validate((charSequence, editText) -> Validate.passwordConfirm(charSequence, editText, binding.editPassword));
        // Links the country-code view to the phone field; getFullNumber in submitRegistration
        // reads the number through this view.
        binding.editCountryCode.setup(getSupportFragmentManager(), binding.editPhoneNumber, true);
    }

    @Override
    protected boolean shouldShowConfirm() {
        // Leaving asks for confirmation when any of the three inputs has text. The email and
        // social values from the intent do not count.
        return !TextUtils.isEmpty(binding.editPassword.getText()) ||
                !TextUtils.isEmpty(binding.editPasswordConfirm.getText()) ||
                !TextUtils.isEmpty(binding.editPhoneNumber.getText());
    }

    private void submitRegistration() {
        // Only the action is set here. The label and the log call come later from the success or
        // failure handler, so an invalid form logs nothing.
        analytics.setAction("clicked");
        // Only these three views are checked; nothing is sent when any of them fails.
        if (EditText.isValid(binding.editPassword, binding.editPasswordConfirm, binding.editCountryCode)) {
            String password = binding.editPassword.getText();
            HashMap<String, String> arguments = new HashMap<>();
            arguments.put("password", password);
            arguments.put("mobile_number", binding.editCountryCode.getFullNumber());
            // email and username may be null here when no social sign-in was passed.
            arguments.put("email", email);
            arguments.put("username", socialUserName);
            if (socialLogin != null && !TextUtils.isEmpty(socialToken)) {
                // The value is the provider name, a space and the token; name "X" with token "abc"
                // gives "X abc". It is added only when both a type and a non-empty token exist.
                arguments.put("social_token", String.format("%s %s", socialLogin.getName(), socialToken));
            }
            // The password is captured in the success lambda because the response does not return
            // it and it is needed for basic auth. inputError receives per-field messages, and fail
            // receives the rest.
            Api.with(getBaseContext())
                    .users()
                    .verboseResponse()
                    .inputError(this::registerInputError)
                    .arguments(Api.toObjectMap(arguments))
                    .start(this::showProgress)
                    .complete(this::hideProgress)
                    .success((dataHelper, metaHelper) -> onRegisterSuccess(password, dataHelper, metaHelper))
                    .fail(message -> handleRegisterFailure(message))
                    .post();
        } else {
            DialogUtil.error(this, R.string.error_input_generic).show();
        }
    }

    /**
     * Builds the stored user in order: API data, basic auth from the typed password, the Firebase
     * custom token from the response meta, then an optional social token.
     */
    private void handleRegisterSuccess(JsonHelper dataHelper, JsonHelper metaHelper, String password) {
        analytics.setLabel("success").log();
        User user = User.fromApi(dataHelper.getObject("user"));
        User.generateBasicAuth(user, password);
        ResponseMeta responseMeta = ResponseMeta.fromApi(dataHelper, metaHelper);
        user.setFirebaseCustomToken(responseMeta.getFirebaseCustomToken());

        // store facebook token
        UserSocial userSocial = responseMeta.getUserSocial();
        // The provider match ignores case, so "Facebook" and "FACEBOOK" both store the token.
        if (userSocial != null && userSocial.getProvider() != null && userSocial.getProvider().equalsIgnoreCase("facebook")) {
            user.setFacebookToken(responseMeta.getUserSocial().getToken());
        }

        // The user is saved before the credits request and device registration, which both receive
        // mUserBroker.
        mUserBroker.saveUser(user);
        Api.with(getBaseContext()).user("credits")
                .into(new CreditsGetResponse(getBaseContext(), mUserBroker))
                .get();
        UserFlowHelper.deviceRegister(this.getApplicationContext(), mUserBroker, null);
        // MainActivity opens only when the success dialog's button is pressed.
        DialogUtil.success(this, R.string.dialog_message_success_register,
                (dialog, which) -> {
                    openMainActivity();
        }).show();
    }

    private void handleRegisterFailure(String message) {
        analytics.setLabel("failure").log();
        showError(message);
    }

    /**
     * Maps server field names to inputs. A "password" error is shown on the confirmation field,
     * and unknown names are ignored.
     */
    public void registerInputError(String fieldName, String errorMessage) {
        switch (fieldName) {
            case "password":
                binding.editPasswordConfirm.setError(errorMessage);
                break;
            case "mobile_number":
                binding.editPhoneNumber.setError(errorMessage);
                break;
            case "mobile_number_country":
                binding.editCountryCode.setError(errorMessage);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkErrorGeneral networkError) {
        analytics.setLabel("failure").log();
        showError(networkError.getMessage());
    }

    public void showError(String message) {
        // Hides the progress dialog first, since an error may arrive while it is still showing.
        progressDialog.hide();
        // A null or empty message falls back to a generic text built with the registration context
        // string.
        DialogUtil.error(this, TextUtils.isEmpty(message) ?
                getString(R.string.dialog_message_error, getString(R.string.error_context_user_register)) : message).show();
    }

    @Override
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_confirm_register_cancel;
    }

    /**
     * Open the main activity
     */
    private void openMainActivity() {
        Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 14 opens MainActivity whatever the result code.
        if (requestCode == 14) {
            openMainActivity();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = africa.roam.horizontal.databinding.ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HorizontalApplication application = (HorizontalApplication) getApplicationContext();
        // Fills mUserBroker and the base-class fields through RegisterActivity_MembersInjector.
        HorizontalApplication.component().inject(this);

        setActionbarTitle(R.string.title_activity_register);
        setDisplayHomeAsUpEnabled(true);
        analytics = AnalyticsBuilder.init().setCategory("registration").setSource("registration").setArea("user");

        // Runs after the binding is inflated, because it writes into editPhoneNumber and may show
        // a dialog.
        readIntentExtras();
        setupListeners();
        setUpToolBarSubtitleActionBar(R.string.register_title_message,
                R.string.register_body_message, Banner.Defaults.REGISTER.getResId());
        hideBottomNavigation();

        // showProgress, hideProgress and showError all use this instance.
        progressDialog = new DialogUtil.Progress();
    }

    public void showProgress() {
        progressDialog.show(RegisterActivity.this);
    }

    public void hideProgress() {
        progressDialog.hide();
    }

    /**
     * Only reorders the arguments for handleRegisterSuccess.
     */
    private void onRegisterSuccess(String password, JsonHelper dataHelper, JsonHelper metaHelper) {
        handleRegisterSuccess(dataHelper, metaHelper, password);
    }
}
