/*
 * Lets a user request a password reset by mobile number and opens UpdatePasswordActivity when the
 * request succeeds. The launching intent may prefill the phone number and country. The submit
 * button checks the number through the country-code view and posts it with resetPassword.
 * Progress, completion, success and failure are wired as callbacks on the Api request, and success
 * and failure each log an analytics event before acting.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityForgotPasswordBinding;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ForgotPasswordActivity extends CollapsingActivity {

	private ActivityForgotPasswordBinding binding;

	/**
	 * Built in onCreate before initViews, so it is set before any request can report back.
	 */
	private AnalyticsBuilder analytics;

	/**
	 * Adds both prefill extras, and prefillFromExtras reads them back under the same keys.
	 */
	public static Intent getIntent(final Context context, final String mobileNumber, final String mobileNumberCountry) {
		final Intent intent = getIntent(context);
		intent.putExtra("mobile_number", mobileNumber);
		intent.putExtra("mobile_number_country", mobileNumberCountry);
		return intent;
	}

	public static Intent getIntent(final Context context) {
		return new Intent(context, ForgotPasswordActivity.class);
	}

	/**
	 * Each extra is applied only when present, so launching with the plain getIntent leaves the
	 * fields empty.
	 */
	private void prefillFromExtras() {
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("mobile_number")) {
				binding.editPhoneNumber.setText(extras.getString("mobile_number"));
			}
			if (extras.containsKey("mobile_number_country")) {
				binding.editCountryCode.selectCountry(extras.getString("mobile_number_country"));
			}
		}
	}

	/**
	 * The number captured at submit time is passed on, so the update screen gets the same value
	 * that was sent.
	 */
	private void onResetSuccess(final String mobileNumber, final JsonHelper sentData, final JsonHelper recievedData) {
		analytics.setLabel("success").log();
		startActivity(UpdatePasswordActivity.getIntent(getBaseContext(), mobileNumber));
	}

	private void onResetFailure(final String errorMessage) {
		analytics.setLabel("failure").log();
		DialogUtil.error(this, errorMessage).show();
	}

	private void initViews() {
		binding.editCountryCode.setup(getSupportFragmentManager(), binding.editPhoneNumber);

		prefillFromExtras();

		binding.buttonUpdatePassword.setOnClickListener(this::onUpdateClicked);
	}

	/**
	 * An invalid number shows a generic input error and sends nothing. The full number is read
	 * once and used both as the request argument and in the success callback.
	 */
	private void submitReset() {
		if (binding.editCountryCode.isValid()) {
			final String mobileNumber = binding.editCountryCode.getFullNumber();

			Api.with(getBaseContext())
					.resetPassword()
					.start(this::showProgress)
					.complete(this::hideProgress)
					.success((sentData, recievedData) -> onResetSuccess(mobileNumber, sentData, recievedData))
					.fail(this::onResetFailure)
					.argument("mobile_number", mobileNumber)
					.post();
		} else {
			DialogUtil.error(this, R.string.error_input_generic).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before setContentView and before initViews uses its views.
		binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		HorizontalApplication application = (HorizontalApplication) getApplicationContext();
		HorizontalApplication.component().inject(this);

		setActionbarTitle(R.string.title_activity_password_reset);
		setDisplayHomeAsUpEnabled(true);
		setUpToolBarSubtitleActionBar(R.string.title_welcome_back, R.string.login_body_message, Banner.Defaults.LOGIN.getResId());

		analytics = AnalyticsBuilder.init().setArea("user").setCategory("forgot_password").setSource("forgot_password");

		hideBottomNavigation();
		initViews();
	}

	private void onUpdateClicked(View view) {
		submitReset();
	}

	@Override
	public void showProgress() {
		showProgress(R.string.dialog_progress_updating_password);
	}
}
