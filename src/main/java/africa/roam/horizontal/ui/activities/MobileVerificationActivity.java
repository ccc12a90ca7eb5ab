package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.databinding.ActivityMobileVerificationBinding;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Requests a code on open, checks the entered code with a PUT, and leaves only through a dialog's
 * finish listener.
 */
public class MobileVerificationActivity extends CollapsingActivity {

    @Inject
    UserBroker mUserBroker;

    private ActivityMobileVerificationBinding binding;
    private AnalyticsBuilder analytics;

    public static Intent getIntent(Context context) {
        return new Intent(context, MobileVerificationActivity.class);
    }

    private void onVerifyClicked(View v) {
        verifyCode();
    }

    private void onResendClicked(View v) {
        sendVerificationCode();
    }

    /**
     * Only the positive button sends focus back to the code field.
     */
    private void onDialogButtonClicked(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            binding.editConfirmationCode.requestFocus();
        }
    }

    /**
     * Matches the two-argument success callback; neither argument is read.
     */
    private void showCodeResentDialog(JsonHelper request, JsonHelper response) {
        DialogUtil.alert(
                this,
                R.string.text_confirmation_code_resent_instructions,
                this::onDialogButtonClicked
        ).show();
    }

    private void handleSendCodeFailure(String errorMessage) {
        DialogUtil.error(this, errorMessage).show();
        // Logs on the analytics builder created in onCreate, so this must not run before it
        // exists.
        analytics.setLabel("failure").log();
    }

    /**
     * The server's message is not shown; fixed strings are used. The field is cleared so the user
     * can retype.
     */
    private void showWrongCodeDialog(String errorMessage) {
        DialogUtil.statementDialog(
                this,
                getString(R.string.dialog_title_wrong_code),
                getString(R.string.dialog_message_wrong_code)
        ).show();

        binding.editConfirmationCode.setText("");
        analytics.setLabel("failure").log();
    }

    /**
     * Used both on open and on resend. The complete callback clears the code field and hides
     * progress.
     */
    private void sendVerificationCode() {
        Api.with(getBaseContext())
                .sendVerifyMobileCode()
                .start(this::showProgress)
                .complete(this::clearCodeAndHideProgress)
                .success(this::showCodeResentDialog)
                .fail(this::handleSendCodeFailure)
                .post();
    }

    /**
     * A successful call is not enough. The parsed "user" must be non-null and report a verified
     * mobile, or a generic error is shown and failure is logged.
     */
    private void onVerifySuccess(JsonHelper data, JsonHelper response) {
        User user = User.fromApi(data.getObject("user"));

        if (user != null && user.isMobileVerified()) {
            analytics.setLabel("success").log();
            // Marks the local user verified before the dialog, whose listener finishes the
            // activity.
            UserFlowHelper.verifyMobile(mUserBroker);
            DialogUtil.success(
                    this,
                    R.string.dialog_message_success_verification,
                    new DialogUtil.FinishActivityListener(this)
            ).show();
        }
        else  {
            DialogUtil.error(this, R.string.error_generic).show();
            analytics.setLabel("failure").log();
        }
    }

    private void verifyCode() {
        String verificationCode = binding.editConfirmationCode.getText();

        // Null or empty code shows a field error and sends no request.
        if (TextUtils.isEmpty(verificationCode)) {
            binding.editConfirmationCode.setError(R.string.error_empty_verification_code);
        }
        else {
            HashMap arguments = new HashMap<>();
            arguments.put("code", verificationCode);

            Api.with(getBaseContext())
                    .userVerify()
                    .verboseResponse()
                    .start(this::showProgress)
                    .complete(this::hideProgress)
                    .fail(this::showWrongCodeDialog)
                    .success(this::onVerifySuccess)
                    .arguments(Api.toObjectMap(arguments))
                    .put();
        }
    }

    @Override
    public void showProgress() {
        showProgress(R.string.dialog_progress_loading);
    }

    private void clearCodeAndHideProgress() {
        binding.editConfirmationCode.setText("");
        hideProgress();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves if the user confirms.
        DialogUtil.confirm(
                this,
                getString(R.string.dialog_cancel_mobile_verification),
                new DialogUtil.FinishActivityListener(this)
        ).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        binding = ActivityMobileVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolBarSubtitleActionBar(
                R.string.register_title_message,
                R.string.register_body_message,
                Banner.Defaults.REGISTER.getResId()
        );

        // Must be built before sendVerificationCode below, because its failure handler logs
        // through analytics.
        analytics = AnalyticsBuilder.init()
                .setCategory("registration")
                .setArea("mobile")
                .setSource("registration");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideBottomNavigation();

        // Runs on every onCreate, so a recreated activity requests a new code.
        sendVerificationCode();

        binding.buttonVerifyCode.setOnClickListener(this::onVerifyClicked);
        binding.buttonResendCode.setOnClickListener(this::onResendClicked);
    }
}
