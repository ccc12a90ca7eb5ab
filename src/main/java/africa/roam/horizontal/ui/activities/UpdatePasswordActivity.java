/*
 * Completes a password reset. The new password and verification code are posted with the mobile
 * number taken from the intent. On success a dialog is shown, and confirming it logs in with that
 * mobile number and the new password as Basic authorization. A successful login opens
 * MainActivity. The injected userBroker and the analyticsBuilder created in onCreate are both
 * handed to the login response, so they must exist before the dialog is confirmed.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.UserLoginResponse;
import africa.roam.horizontal.databinding.ActivityUpdatePasswordBinding;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class UpdatePasswordActivity extends CollapsingActivity {

    private ActivityUpdatePasswordBinding binding;
    private String mobileNumber;
    private AnalyticsBuilder analyticsBuilder;

    public static Intent getIntent(Context context, String mobile) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra("mobile_number", mobile);
        return intent;
    }

    /**
     * mobileNumber stays null when the intent lacks the "mobile_number" extra, as when the
     * activity is not started through getIntent.
     */
    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("mobile_number")) {
                mobileNumber = extras.getString("mobile_number");
            }
        }
    }

    /**
     * The login response is delivered into PostUpdateLoginResponse, not into lambdas, so the
     * shared UserLoginResponse handling runs first and this screen's extras run after it.
     */
    private void loginWithNewPassword(String password, DialogInterface dialogInterface, int i) {
        Api.with(getBaseContext())
                .user()
                .into(new PostUpdateLoginResponse(this, password))
                .header("authorization", userBroker.getBasicAuth(mobileNumber, password))
                .get();
    }

    private class PostUpdateLoginResponse extends UserLoginResponse {

        private AppCompatActivity activity;

        /**
         * Reads analyticsBuilder and userBroker from the outer activity at construction, so both
         * are captured as they are when the dialog button is pressed.
         */
        public PostUpdateLoginResponse(AppCompatActivity activity, String password) {
            super(activity.getBaseContext(), password, UpdatePasswordActivity.this,
                    UpdatePasswordActivity.this.userBroker, UpdatePasswordActivity.this.analyticsBuilder);
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            UpdatePasswordActivity.this.hideProgress();
        }

        @Override
        public void onFail() {
            super.onFail();
            handleErrors(this.activity);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Intent intent = new Intent(UpdatePasswordActivity.this.getBaseContext(), MainActivity.class);
            // If MainActivity is already in the task, the activities above it, this screen
            // included, are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            UpdatePasswordActivity.this.startActivity(intent);
        }


    }

    /**
     * Sends the mobile number, the new password and the entered verification code as one map. The
     * password is captured here so the success path can reuse it for the login.
     */
    private void submitPasswordUpdate() {
        String password = binding.editPassword.getText();
        HashMap<String, String> data = new HashMap<>();
        data.put("mobile_number", mobileNumber);
        data.put("password", password);
        data.put("mobile_number_verification_code", binding.editConfirmationCode.getText());
        Api.with(getBaseContext())
                .updatePassword()
                .start(this::showProgress)
                .complete(this::hideProgress)
                .success((helper, meta) -> onUpdateSuccess(password, helper, meta))
                .fail(error -> onUpdateError(error))
                .arguments(Api.toObjectMap(data))
                .post();
    }

    /**
     * Logging in waits for the dialog's button, so the new password is only used after the user
     * acknowledges the update.
     */
    private void showPasswordUpdatedDialog(String password) {
        DialogUtil.success(this,
                R.string.dialog_message_success_updated_password,
                (dialogInterface, i) -> loginWithNewPassword(password, dialogInterface, i)).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        HorizontalApplication application = (HorizontalApplication) getApplication();
        // Fills injected fields such as userBroker, which loginWithNewPassword needs for the
        // authorization header.
        HorizontalApplication.component().inject(this);

        setActionbarTitle(R.string.title_welcome_back);
        setDisplayHomeAsUpEnabled(true);
        setUpToolBarSubtitleActionBar(R.string.title_welcome_back,
                R.string.login_body_message,
                Banner.Defaults.LOGIN.getResId());

        // Tags analytics events from the login that follows with the user area and the
        // forgot_password category and source.
        analyticsBuilder = AnalyticsBuilder.init()
                .setArea("user")
                .setCategory("forgot_password")
                .setSource("forgot_password");

        hideBottomNavigation();

        handleExtras();

        setupViews();
    }

    private void setupViews() {
        binding.buttonUpdatePassword.setOnClickListener(view -> onUpdateClicked(view));
    }

    private void onUpdateClicked(View view) {
        submitPasswordUpdate();
    }

    private void onUpdateSuccess(String password, JsonHelper helper, JsonHelper meta) {
        showPasswordUpdatedDialog(password);
    }

    private void onUpdateError(String error) {
        DialogUtil.error(this, error).show();
    }

    @Override
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_confirm_update_password_cancel;
    }

    @Override
    protected boolean shouldShowConfirm() {
        return true;
    }
}
