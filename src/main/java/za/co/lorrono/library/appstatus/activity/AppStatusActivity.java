package za.co.lorrono.library.appstatus.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

import java.util.concurrent.CancellationException;

import za.co.lorrono.library.appstatus.AppStatusDialog;
import za.co.lorrono.library.appstatus.InAppUpdate;
import za.co.lorrono.library.appstatus.InAppUpdateListener;
import za.co.lorrono.library.appstatus.R;
import za.co.lorrono.library.appstatus.SharedPrefs;
import za.co.lorrono.library.appstatus.Status;
import za.co.lorrono.library.appstatus.StatusEnum;
import za.co.lorrono.library.appstatus.databinding.ActivityAppStatusBinding;
import za.co.lorrono.library.appstatus.exceptions.AppStatusException;

/**
 * The display class for {@link Status}.
 * This class takes a {@link Status} as an extra in its starting intent.
 * Use AppStatusActivity.getIntent(Context, Status) to start this correctly.
 * The result contains {@link AppStatusActivity#EXTRA_ERROR} if the result code is AppStatusActivity#RESULT_ERROR
 *
 * @see #RESULT_CLOSE
 * @see #RESULT_ERROR
 * @see #RESULT_PROCEED
 * @see #EXTRA_ERROR
 */
public class AppStatusActivity extends AppCompatActivity {

    /**
     * The result code to identify when the app status was handled and you should close your app.
     */
    public static final int RESULT_CLOSE = 101;
    /**
     * The result code to identify when the app status was handled and should proceed with your app
     */
    public static final int RESULT_PROCEED = 100;

    /**
     * Use this extra to extract the error type when the result code is AppStatusActivity#RESULT_ERROR
     */
    public static final String EXTRA_ERROR = "error";

    /**
     * The result code to identify when there was an error (you must get the error from {@link #EXTRA_ERROR})
     */
    public static final int RESULT_ERROR = 102;

    private static final String EXTRA_STATUS = "status";
    private Status status;
    private InAppUpdateListener inAppUpdateListener;

    private ActivityAppStatusBinding binding;

    /**
     * Colour the status bar
     */
    public void colorStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_status_background));
    }

    /**
     * Hide the default action bar
     */
    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Copy a status link to the user's clipboard
     *
     * @param dialog the dialog which called this method
     * @param which  the int value of the click button
     */
    public void copyLinkToClipboard(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the status enum name and holds the link as text.
        ClipData clip = ClipData.newPlainText(status.getStatus().name(), status.getLink().toString());
        clipboard.setPrimaryClip(clip);
        dialog.cancel();

        Toast.makeText(getBaseContext(), R.string.app_status_toast_link_copied, Toast.LENGTH_SHORT).show();

        // Copying the link ends the screen with RESULT_CLOSE, as opening the link does.
        setResult(RESULT_CLOSE);
        finish();
    }

    /**
     * @return the Android application name
     */
    public String getApplicationName() {
        ApplicationInfo applicationInfo = this.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the label is not a string resource, so the literal label is used
        // instead.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : this.getString(stringId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RESULT_PROCEED (100) is reused as the request code passed to InAppUpdate.update in
        // startInAppUpdate, so only the in-app update flow's result is handled here.
        if (requestCode == RESULT_PROCEED) {
            if (resultCode == RESULT_OK) {
                // An accepted optional update switches to the downloading progress until the
                // install listener reports a later status. An accepted required update closes with
                // RESULT_CLOSE, and any other status proceeds.
                if (status.getStatus() == StatusEnum.UPDATE_OPTIONAL) {
                    handleInstallStatus(InstallStatus.DOWNLOADING);
                } else if (status.getStatus() == StatusEnum.UPDATE_REQUIRED) {
                    closeWithResult();
                } else {
                    proceed();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Both a cancel and any other non-OK result leave the screen open and offer a
                // retry through setupRetryUpdate.
                AppStatusDialog.UPDATE_CANCELLED.show(this, this::setupRetryUpdate);
            } else {
                AppStatusDialog.UPDATE_FAILED.show(this, this::setupRetryUpdate);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the warning statuses let the app continue on back press. Every other status,
        // including required update and maintenance, returns RESULT_CLOSE.
        switch (status.getStatus()) {
            case NOT_SUPPORTED_SOON:
            case UPDATE_OPTIONAL:
            case NOT_MAINTAINED_SOON:
                setResult(RESULT_PROCEED);
                break;
            default:
                setResult(RESULT_CLOSE);
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // handleExtras must run before renderStatus, which reads status. When the status is
        // missing, finish() does not stop onCreate, so renderStatus and the check below both guard
        // against null.
        hideActionBar();
        colorStatusBar();
        handleExtras();
        renderStatus();

        // The show date is recorded only for optional updates.
        if (status != null && status.getStatus() == StatusEnum.UPDATE_OPTIONAL) {
            new SharedPrefs(this).setOptionalUpdateShowDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the listener stored by the most recent onResume.
        InAppUpdate.removeListener(getBaseContext(), inAppUpdateListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A listener is registered on every resume and only the latest one is kept, so onDestroy
        // removes that one.
        this.inAppUpdateListener = InAppUpdate.resume(binding.getRoot(), this::handleInstallStatus);
    }

    /**
     * Open the application's page on the Play Store.
     */
    public void openPlayStore() {
        final String appPackageName = getPackageName();
        try {
            // The market scheme opens the Play Store app. The web address is used when no app
            // handles that scheme.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Show the retry action after an AppUpdate dialog
     *
     * @param dialog the dialog which called this method
     * @param which  the int value of the click button
     */
    public void setupRetryUpdate(DialogInterface dialog, int which) {
        // Zero for the secondary text and the message hides both, leaving a single retry button.
        // The dialog is cancelled after the screen is updated.
        setupActions(R.string.app_status_button_update_retry,
                0,
                0,
                view -> {
                    onRetryClick();
                },
                null);
        dialog.cancel();
    }

    /**
     * Click handler for the primary button when the status link should be opened
     *
     * @param view the view that was clicked
     */
    private void onOpenLinkClick(View view) {
        openStatusLink();
    }

    /**
     * Click handler for the primary button when an update should be checked for
     *
     * @param view the view that was clicked
     */
    private void onCheckUpdateClick(View view) {
        checkForUpdate();
    }

    /**
     * Click handler for the primary button when the app should proceed
     *
     * @param view the view that was clicked
     */
    private void onProceedClick(View view) {
        proceed();
    }

    /**
     * Click handler for the primary button when the app should close
     *
     * @param view the view that was clicked
     */
    private void onCloseClick(View view) {
        closeWithResult();
    }

    /**
     * Click handler for the secondary button when the app should proceed
     *
     * @param view the view that was clicked
     */
    private void onSecondaryProceedClick(View view) {
        proceed();
    }

    /**
     * Click handler for the primary button when the update has been downloaded and can be completed
     *
     * @param view the view that was clicked
     */
    private void completeUpdate(View view) {
        InAppUpdate.complete(getBaseContext());
    }

    /**
     * Click handler for the primary button when the update has failed and it should be retried
     *
     * @param view the view that was clicked
     */
    private void onRetryUpdateFailedClick(View view) {
        checkForUpdate();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    /**
     * Check for update
     */
    private void checkForUpdate() {
        // The pending progress hides the buttons before the asynchronous check. One of the
        // callbacks then shows a dialog or starts the update flow.
        handleInstallStatus(InstallStatus.PENDING);

        InAppUpdate.with(getBaseContext()).onError(this::showUpdateError).noUpdate(this::showNoUpdateDialog).hasUpdate(this::startInAppUpdate).check();
    }

    /**
     * Show progress
     *
     * @param messageRes the string resource for the progress message
     */
    private void showProgress(@StringRes int messageRes) {
        binding.layoutActions.setVisibility(View.GONE);
        binding.groupLoading.setVisibility(View.VISIBLE);
        binding.textLoading.setText(messageRes);
    }

    /**
     * Retry the current AppUpdate attempt
     */
    private void onRetryClick() {
        checkForUpdate();
    }

    /**
     * Show dialog indicating that there is no update available
     */
    private void showNoUpdateDialog() {
        AppStatusDialog.UPDATE_NOT_AVAILABLE.show(this, this::setupRetryUpdate);
    }

    /**
     * @param exception the exception to show as part of the dialog
     */
    private void showUpdateError(Exception exception) {
        // A cancelled check is reported like RESULT_CANCELED in onActivityResult, not as a
        // failure.
        if (exception instanceof CancellationException) {
            AppStatusDialog.UPDATE_CANCELLED.show(this, this::setupRetryUpdate);
        } else {
            AppStatusDialog.UPDATE_FAILED.show(this, this::setupRetryUpdate);
        }
    }

    /**
     * Start AppUpdate mechanic for required or optional update
     *
     * @param updateInfo the update info for the AppUpdate
     */
    private void startInAppUpdate(AppUpdateInfo updateInfo) {
        try {
            // The request code must stay RESULT_PROCEED, because onActivityResult matches on it.
            InAppUpdate.update(this, binding.getRoot(), status.getStatus(), updateInfo, RESULT_PROCEED);
        } catch (IntentSender.SendIntentException e) {
            AppStatusDialog.UPDATE_FAILED.show(this, this::setupRetryUpdate);
        }
    }

    /**
     * Finish with the close result
     */
    private void closeWithResult() {
        setResult(RESULT_CLOSE);
        finish();
    }

    /**
     * Format a message by filling in the supported variables
     * <p>
     * <ul>
     *     <li>current_version</li>
     *     <li>version</li>
     *     <li>date</li>
     *     <li>time</li>
     *     <li>app_name</li>
     * </ul>
     *
     * @param message the string wrapping the message
     * @return the formatted message
     */
    private String formatMessage(@StringRes int message) {
        // Each placeholder in braces is filled in turn. {current_version} is the Android OS
        // release, not the app version. A missing date or version becomes an empty string, so no
        // raw placeholder is shown. The date uses day/month/four-digit-year order and the time is
        // 24-hour with seconds.
        String applicationName = this.getApplicationName();
        return getString(message)
                .replace("{app_name}", TextUtils.isEmpty(applicationName) ? "" : applicationName)
                .replace("{current_version}", Build.VERSION.RELEASE)
                .replace("{date}", this.status.getDate() != null ? DateFormat.format("dd/MM/yyyy", this.status.getDate()) : "")
                .replace("{time}", this.status.getDate() != null ? DateFormat.format("HH:mm:ss", this.status.getDate()) : "")
                .replace("{version}", !TextUtils.isEmpty(this.status.getVersionName()) ? this.status.getVersionName() : "");
    }

    /**
     * Get status from intent
     */
    private void handleExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing key or a null parcel both end in RESULT_ERROR through finishWithStatusError.
        if (bundle != null && bundle.containsKey(EXTRA_STATUS)) {
            status = bundle.getParcelable(EXTRA_STATUS);
        }
        if (this.status == null) {
            finishWithStatusError("The status cannot be null");
        }
    }

    /**
     * Finish with an error
     *
     * @param exception the error to return
     */
    private void finishWithError(AppStatusException exception) {
        Intent data = new Intent();
        // Callers read this extra only when the result code is RESULT_ERROR.
        data.putExtra(EXTRA_ERROR, exception);

        setResult(RESULT_ERROR, data);
        finish();
    }

    /**
     * Update the progress and actions for the current install status of the AppUpdate
     *
     * @param installStatus the current install status from the AppUpdate
     */
    private void handleInstallStatus(@InstallStatus int installStatus) {
        // Install states not listed here leave the current progress or actions unchanged.
        // DOWNLOADED offers completing the update, and FAILED retries by running a new check.
        switch (installStatus) {
            case InstallStatus.DOWNLOADED:
                setupActions(R.string.app_status_progress_downloaded_action,
                        0,
                        R.string.app_status_progress_downloaded,
                        view -> completeUpdate(view),
                        null);
                break;
            case InstallStatus.DOWNLOADING:
                showProgress(R.string.app_status_progress_downloading);
                break;
            case InstallStatus.FAILED:
                setupActions(R.string.app_status_button_update_retry,
                        0,
                        R.string.app_status_dialog_message_update_failed,
                        view -> onRetryUpdateFailedClick(view),
                        null);
                break;
            case InstallStatus.PENDING:
                showProgress(R.string.app_status_dialog_progress);
                break;
            default:
                break;
        }
    }

    /**
     * Setup up secondary button action
     */
    private void setupSecondaryButton() {
        // The button's visibility follows the status text. Only NOT_SUPPORTED_SOON and
        // UPDATE_OPTIONAL get a proceed listener.
        setButtonText(binding.buttonSecondary, status.getStatus().getButtonSecondary());

        switch (status.getStatus()) {
            case NOT_SUPPORTED_SOON:
            case UPDATE_OPTIONAL:
                binding.buttonSecondary.setOnClickListener(this::onSecondaryProceedClick);
                break;
        }
    }

    /**
     * Setup primary button behaviour
     */
    private void setupPrimaryButton() {
        setButtonText(binding.buttonPrimary, status.getStatus().getButton());

        // Each status has exactly one primary action. A status not listed keeps its button text
        // but gets no listener.
        switch (status.getStatus()) {
            case MAINTENANCE:
                binding.buttonPrimary.setOnClickListener(this::onCloseClick);
                break;
            case NOT_MAINTAINED_SOON:
                binding.buttonPrimary.setOnClickListener(this::onProceedClick);
                break;
            case UPDATE_OPTIONAL:
            case UPDATE_REQUIRED:
                binding.buttonPrimary.setOnClickListener(this::onCheckUpdateClick);
                break;
            case NOT_SUPPORTED:
            case NOT_MAINTAINED:
            case NOT_SUPPORTED_SOON:
                binding.buttonPrimary.setOnClickListener(view -> {
                    onOpenLinkClick(view);
                });
                break;
        }
    }

    /**
     * @param button        the button that needs the text
     * @param buttonTextRes the text resource to use
     */
    private void setButtonText(Button button, @StringRes int buttonTextRes) {
        // Status-defined button texts use -1 to mean no button, while setupActions uses 0 for the
        // same. The two conventions must not be mixed.
        if (buttonTextRes != -1) {
            button.setVisibility(View.VISIBLE);
            button.setText(buttonTextRes);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Show actions in the activity
     *
     * @param buttonTextRes          the primary button text resource to use
     * @param buttonSecondaryTextRes the secondary button text resource to use
     * @param messageRes             the action message
     * @param primaryAction          the primary action listener
     * @param secondaryAction        the secondary action listener
     */
    private void setupActions(@StringRes int buttonTextRes,
                              @StringRes int buttonSecondaryTextRes,
                              @StringRes int messageRes,
                              View.OnClickListener primaryAction,
                              View.OnClickListener secondaryAction) {
        // This is the reverse of showProgress: the actions are shown and the loading group is
        // hidden.
        binding.layoutActions.setVisibility(View.VISIBLE);
        binding.groupLoading.setVisibility(View.GONE);

        //Setup primary
        if (buttonTextRes != 0) {
            binding.buttonPrimary.setVisibility(View.VISIBLE);
            binding.buttonPrimary.setText(buttonTextRes);
            binding.buttonPrimary.setOnClickListener(primaryAction);
        } else {
            binding.buttonPrimary.setVisibility(View.GONE);
        }
        //Setup secondary
        if (buttonSecondaryTextRes != 0) {
            binding.buttonSecondary.setVisibility(View.VISIBLE);
            binding.buttonSecondary.setText(buttonTextRes);
            binding.buttonSecondary.setOnClickListener(primaryAction);
        } else {
            binding.buttonSecondary.setVisibility(View.GONE);
        }
        //Setup message
        if (messageRes != 0) {
            binding.textActionMessage.setVisibility(View.VISIBLE);
            binding.textActionMessage.setText(messageRes);
        } else {
            binding.textActionMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Show text and actions based on status
     */
    private void renderStatus() {
        if (status != null) {
            binding.textTitle.setText(formatMessage(status.getStatus().getTitle()));
            binding.textDescription.setText(formatMessage(status.getStatus().getDescription()));

            setupPrimaryButton();
            setupSecondaryButton();
        }
    }

    /**
     * Opens a link in an external app
     */
    private void openStatusLink() {
        try {
            // The result is set and the activity finished only after startActivity succeeds.
            // Without a handler for the link, the screen stays open.
            startActivity(new Intent(Intent.ACTION_VIEW, status.getLink()));
            setResult(RESULT_CLOSE);

            finish();
        } catch (ActivityNotFoundException e) {
            // The dialog cannot be dismissed by tapping outside. The user must choose OK, which
            // only closes the dialog, or copy the link, which closes the activity.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.app_status_dialog_title_view_action_failed)
                    .setMessage(R.string.app_status_dialog_message_view_action_failed)
                    .setPositiveButton(R.string.app_status_dialog_positive_ok, AppStatusActivity::dismissDialog)
                    .setNeutralButton(R.string.app_status_dialog_neutral_copy_link, this::copyLinkToClipboard)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Finish with the proceed result
     */
    private void proceed() {
        setResult(RESULT_PROCEED);
        finish();
    }

    /**
     * Finish activity with default bad status error
     *
     * @param message the error message
     */
    private void finishWithStatusError(String message) {
        // Status is usually null when this is called from handleExtras, so the exception can carry
        // no status type.
        finishWithError(new AppStatusException(status != null ? status.getStatus() : null, message));
    }

    /**
     * @param context   the context to start the activity from
     * @param appStatus the status to open the intent with
     * @return a valid intent for this class to open correctly
     */
    public static Intent getIntent(Context context, Status appStatus) {
        Intent result = new Intent(context, AppStatusActivity.class);
        // Status travels as a Parcelable, which handleExtras reads back with getParcelable under
        // the same key.
        result.putExtra(EXTRA_STATUS, appStatus);
        return result;
    }
}
