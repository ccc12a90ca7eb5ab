/*
 * Common base for the app's screens. In onCreate it injects the broker, network and config fields,
 * enters the Talsano screen and prepares a screen-view analytics builder. It implements
 * UserCommunicationListener's progress, error and success dialogs. Between onResume and onPause it
 * is registered on the default EventBus, where it reacts on the main thread to authentication
 * errors (a logout dialog), removed endpoints (an upgrade dialog) and connectivity changes (an
 * indefinite offline snackbar). The foreground flag is set in onResume and cleared in onPause.
 * Subclasses shape back and Up handling through shouldShowConfirm and getConfirmExitMessageResId.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.analytics.AnalyticsHelper;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.interfaces.UserCommunicationListener;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorEndpointRemoved;
import africa.roam.horizontal.network.NetworkConnected;
import africa.roam.horizontal.network.NetworkDisconnected;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.utils.AppUtils;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.LanguageUtils;
import africa.roam.horizontal.utils.TalsanoUtil;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.networking.NetworkRequest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements UserCommunicationListener {

  static {
    // A static block runs once, when the class loads, so vector drawables from resources are
    // enabled in compat widgets before any subclass inflates a layout.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * The injected fields are filled by the component's inject call in onCreate right after
   * super.onCreate, so they are still null before that point.
   */
  @Inject UserBroker userBroker;
  @Inject SettingsBroker settingsBroker;
  @Inject NetworkUtil networkUtil;
  @Inject RemoteConfig remoteConfig;

  /**
   * Created in onCreate with the category "screen_view"; onResume adds the screen name as a
   * one-time extra and logs it, so each resume logs one screen view.
   */
  private AnalyticsBuilder screenAnalytics;

  /**
   * Created on the first authentication error and reused after that; whether it is showing decides
   * if a new error logs out again and if onPause logs out.
   */
  private AlertDialog authErrorDialog;
  private DialogUtil.Progress progress;
  private DialogUtil.Progress pendingProgress = null;
  /**
   * Built only when the banner is first needed, then reused for every later show and dismiss.
   */
  private Snackbar offlineSnackbar;


  /**
   * The snackbar anchors to main_container when the layout has one, otherwise to the content root.
   * It is indefinite, so it stays until a connected event or a resume with network dismisses it;
   * show and dismiss each check isShown first, so repeated events have no extra effect.
   */
  private void setOfflineBannerShown(boolean shown) {
    if (shown) {
      if (offlineSnackbar == null) {
        offlineSnackbar = Snackbar.make(findViewById(findViewById(R.id.main_container) == null ? android.R.id.content : R.id.main_container),
            R.string.offline_warning,
            BaseTransientBottomBar.LENGTH_INDEFINITE);
      }
      if (!offlineSnackbar.isShown()) {
        offlineSnackbar.show();
      }
    } else {
      if (offlineSnackbar != null && offlineSnackbar.isShown()) {
        offlineSnackbar.dismiss();
      }
    }
  }

  /**
   * On API 25 and below the language is also applied to the activity itself before the override
   * configuration, in addition to the wrapping done in attachBaseContext.
   */
  @Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
      LanguageUtils.setLanguage(this);
    }
    super.applyOverrideConfiguration(overrideConfiguration);
  }

  /**
   * When shouldShowConfirm is true, a confirm dialog is shown only for a message id above 0; with
   * the default of -1, nothing happens at all, with neither a dialog nor finish. When it is false,
   * the activity simply finishes.
   */
  protected void confirmExit() {
    if (shouldShowConfirm()) {
      int messageResId = getConfirmExitMessageResId();
      if (messageResId > 0) DialogUtil.confirmBack(this, messageResId).show();
    } else {
      finish();
    }
  }

  /**
   * Clears the session through UserFlowHelper only when a user broker was injected, then always
   * starts MainActivity; this activity is not finished here.
   */
  protected void doLogout() {
    if (getUserBroker() != null) UserFlowHelper.logout(getBaseContext(), userBroker);

    startActivity(MainActivity.getIntent(this));
  }

  /**
   * An empty message is replaced by the default push-authentication text. The dialog is reused and
   * only its text changes while it is already visible; logout and show happen only when it is not
   * showing. Both branches return true, so the event handler always marks the user as logged out.
   */
  protected boolean handleAuthError(String message) {
    if (TextUtils.isEmpty(message)) message = getString(R.string.error_network_authentication_push);

    if (authErrorDialog == null) {
      authErrorDialog = DialogUtil.networkErrorAuth(this, message, new LogoutClickListener());
    } else {
      authErrorDialog.setMessage(message);
    }
    if (!authErrorDialog.isShowing()) {
      if (getUserBroker() != null) UserFlowHelper.logout(getBaseContext(), userBroker);

      authErrorDialog.show();
      return true;
    }

    return true;
  }

  @Override public void hideProgress() {
    if (progress != null) progress.hide();
  }

  /**
   * Only share results are handled here. When the returned intent names a component, the app name
   * for its package is lowercased, logged as a share event and the intent is started. Any other
   * request code goes to super, but a share result does not.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case Constant.ACTIVITY_ID_SHARE:
        if (data != null && data.getComponent() != null && !TextUtils.isEmpty(data.getComponent()
            .flattenToShortString())) {
          String packageName = AppUtils.getNameFromPackage(getBaseContext(),
              data.getComponent().getPackageName()).toLowerCase();
          AnalyticsHelper.getBaseShareUrl(packageName).log();
          startActivity(data);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection must follow super.onCreate and come before the Talsano entry and analytics setup.
    // A subclass that calls super.onCreate first can use the injected fields afterwards.
    super.onCreate(savedInstanceState);
    ((HorizontalApplication) getApplication()).component().inject(this);
    TalsanoUtil.Screen.enter(this, getTalsanoKey());
    screenAnalytics = AnalyticsBuilder.init().setCategory("screen_view");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Hiding the progress dialog here keeps it from outliving the activity.
    hideProgress();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NetworkErrorAuthentication networkError) {
    Log.d("HorizontalMessagingServ", networkError.toString());
    // Events with job id 22 are ignored. The hasLoggedOut flag makes only the first authentication
    // error act, until that flag is cleared again.
    if (networkError.getJobId() != 22) {
      if (!settingsBroker.hasLoggedOut()) {
        if (handleAuthError(networkError.getResponseMeta().getMessage())) {
          settingsBroker.setHasLoggedOut(true);
        }
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        // Up goes through the same confirm path as the system back button.
        confirmExit();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    super.onPause();
    AnalyticsDebugger.init().addPath("app_tracking", "on_pause");

    HorizontalApplication.IS_FOREGROUND = false;

    // If the authentication dialog is still open when the screen is left, the logout is carried
    // out now rather than waiting for a click.
    if (authErrorDialog != null && authErrorDialog.isShowing()) doLogout();

    // Unregistering here pairs with the register call in onResume, so bus events reach only the
    // resumed activity.
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onResume() {
    super.onResume();
    AnalyticsDebugger.init().addPath("app_tracking", "on_resume");

    HorizontalApplication.IS_FOREGROUND = true;

    // The flag is cleared before logging out, so this runs once per request. MainActivity is
    // started once, below.
    if (settingsBroker.shouldLogoutOnResume()) {
      settingsBroker.setShouldLogoutOnResume(false);
      if (getUserBroker() != null) UserFlowHelper.logout(getBaseContext(), userBroker);
      Intent intent = MainActivity.getIntent(getBaseContext());
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }

    // Registration comes after the pending-logout check. The banner is then synced with the
    // current network state, because connectivity events sent while paused were not received.
    EventBus.getDefault().register(this);
    setOfflineBannerShown(!networkUtil.hasNetwork());
    screenAnalytics.addOneTimeExtra("screen", getScreenName()).log();
  }

  @Override protected void onStop() {
    // Asks NetworkRequest to end the requests tied to this context before the activity stops.
    NetworkRequest.endAll(getBaseContext());
    super.onStop();
  }

  /**
   * A missing action bar raises a NullPointerException, which is logged and swallowed, so the
   * title simply stays unchanged.
   */
  protected void setActionbarTitle(@StringRes int titleResId) {
    try {
      getSupportActionBar().setTitle(titleResId);
    } catch (NullPointerException e) {
      Log.e("BaseActivity", e.getMessage(), e);
    }
  }

  @Override public void showError(String message) {
    showError(message, null);
  }

  @Override public void showProgress() {
    showProgress(0);
  }

  @Override public void showSuccess(@StringRes int messageResId) {
    showSuccess(messageResId, null);
  }

  @Override public void showError(int messageResId) {
    showError(getString(messageResId));
  }

  /**
   * One Progress instance is reused; 0 means "no message", and any other value is passed as the
   * message resource.
   */
  @Override public void showProgress(int messageResId) {
    if (progress == null) {
      progress = new DialogUtil.Progress();
    }
    if (messageResId != 0) {
      progress.show(this, messageResId);
    } else {
      progress.show(this);
    }
  }

  @Override public void showSuccess(@StringRes int messageResId, DialogInterface.OnClickListener onClickListener) {
    // Nothing is shown when the activity is finishing or the message id is 0.
    if (!isFinishing() && messageResId != 0) DialogUtil.success(this, messageResId, onClickListener).show();
  }

  @Override public void showError(String message, DialogInterface.OnClickListener onClickListener) {
    // A null or empty message falls back to the generic error text; no dialog is shown once the
    // activity is finishing.
    if (TextUtils.isEmpty(message)) message = getString(R.string.error_generic);
    if (!isFinishing()) DialogUtil.error(this, message, onClickListener).show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NetworkErrorEndpointRemoved networkError) {
    // An upgrade dialog is shown for every such event; no check stops it from repeating.
    DialogUtil.upgrade(this, true, "failure").show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NetworkConnected networkConnected) {
    setOfflineBannerShown(false);
    // On reconnect the banner is hidden and the remote config is refreshed.
    remoteConfig.update(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NetworkDisconnected networkDisconnected) {
    setOfflineBannerShown(true);
  }

  @Override protected void attachBaseContext(Context newBase) {
    // The base context is wrapped with the chosen language, so resources resolve in that language
    // from the start.
    super.attachBaseContext(LanguageUtils.setLanguage(newBase));
  }

  /**
   * The default of -1 means no confirm message, which makes confirmExit do nothing when
   * confirmation is enabled.
   */
  protected int getConfirmExitMessageResId() {
    return -1;
  }

  protected AnalyticsBuilder getScreenAnalytics() {
    return screenAnalytics;
  }

  /**
   * The default is the simple class name, for example "BusinessDetailsActivity", and it is logged
   * on every resume.
   */
  protected String getScreenName() {
    return getClass().getSimpleName();
  }

  protected String getTalsanoKey() {
    return null;
  }

  public UserBroker getUserBroker() {
    return userBroker;
  }

  protected void hideFragment(Fragment fragment) {
    // Plain commit throws if it runs after the state is saved, so call this only while the
    // activity is active.
    getSupportFragmentManager().beginTransaction().hide(fragment).commit();
  }

  @Override public void onBackPressed() {
    confirmExit();
  }

  protected boolean shouldResumeAppStatus() {
    return true;
  }

  protected boolean shouldShowConfirm() {
    return false;
  }

  protected void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().show(fragment).commit();
  }


  /**
   * The click handler of the authentication dialog; it logs out and opens MainActivity.
   */
  private class LogoutClickListener implements DialogInterface.OnClickListener {

    @Override public void onClick(DialogInterface dialog, int which) {
      doLogout();
    }
  }
}
