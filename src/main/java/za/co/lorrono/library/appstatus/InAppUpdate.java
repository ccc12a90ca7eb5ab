/*
 * Wraps the Play Core in-app update API in two styles. A builder from with(Context) collects
 * listeners, then check() fetches update info and routes success, failure or cancellation to them.
 * Static helpers start an update, resume a running one, complete a downloaded one, or stop
 * following it. resume() registers an InstallStateCallback for a pending or downloading install,
 * and that callback reports each status change either to a caller's InstallStatusListener or as a
 * Snackbar via showProgress. Managers come from getUpdateManager on each call rather than being
 * kept in a field, so the listener that resume returns must later be handed to removeListener.
 */
package za.co.lorrono.library.appstatus;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.concurrent.CancellationException;

import za.co.lorrono.library.appstatus.interfaces.CompleteListener;
import za.co.lorrono.library.appstatus.interfaces.ErrorListener;

public class InAppUpdate {
	/**
	 * Every listener stays null until its chained setter is called, and each call site checks for
	 * null, so any of them may be left unset.
	 */
	private HasUpdateListener hasUpdateListener;
	private NoUpdateListener noUpdateListener;
	private ErrorListener errorListener;
	private CompleteListener completeListener;

	/**
	 * Used only by check() to obtain an update manager.
	 */
	private Context context;

	private InAppUpdate(Context context) {
		this.context = context;
	}

	/**
	 * Both handleError and handleCancel call this first, and so does handleUpdateInfo, so the
	 * complete listener fires on every outcome of check(), before the outcome-specific listener.
	 */
	private void notifyComplete() {
		if (completeListener != null) {
			completeListener.onComplete();
		}
	}

	private void handleError(Exception e) {
		notifyComplete();

		if (errorListener != null) {
			errorListener.onError(e);
		}
	}

	/**
	 * Only PENDING, DOWNLOADING and DOWNLOADED reach showProgress; any other status, such as
	 * installed or failed, shows nothing.
	 */
	public static void handleInstallStatus(View view, @InstallStatus int status) {
		if (status == InstallStatus.DOWNLOADING) {
			showProgress(status, view);
		} else if (status == InstallStatus.DOWNLOADED) {
			showProgress(status, view);
		} else if (status == InstallStatus.PENDING) {
			showProgress(status, view);
		}
	}

	/**
	 * A cancelled task is reported as an error carrying a CancellationException, so a caller with
	 * only an ErrorListener still learns that the check ended without a result.
	 */
	private void handleCancel() {
		notifyComplete();

		if (errorListener != null) {
			errorListener.onError(new CancellationException("App update check was cancelled"));
		}
	}

	/**
	 * Any availability other than UPDATE_AVAILABLE, including unknown or an update already in
	 * progress, goes to noUpdateListener.
	 */
	private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
		notifyComplete();

		if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
			if (hasUpdateListener != null) {
				hasUpdateListener.onUpdate(appUpdateInfo);
			}
		} else if (noUpdateListener != null) {
				noUpdateListener.noUpdate();
			}
	}

	/**
	 * UNKNOWN goes only to installStatusListener and is never shown. DOWNLOADED always shows the
	 * Snackbar with its install action, even when an InstallStatusListener is given. Any other
	 * status goes to that listener or, without one, to showProgress, which draws nothing for
	 * statuses it does not map.
	 */
	private static void handleResumeInfo(AppUpdateManager appUpdateManager, InAppUpdateListener listener, InstallStatusListener installStatusListener, View view, AppUpdateInfo appUpdateInfo) {
		@InstallStatus int installStatus = appUpdateInfo.installStatus();

		if (installStatus == InstallStatus.UNKNOWN) {
			if (installStatusListener != null) {
				installStatusListener.hasStatus(installStatus);
			}
			return;
		}

		// This is the only place the callback is registered, so later states reach onStateUpdate
		// only for an install that was pending or downloading when resume ran.
		if (installStatus == InstallStatus.PENDING || installStatus == InstallStatus.DOWNLOADING) {
			//Register the listener to follow the running download
			appUpdateManager.registerListener(listener);
		} else if (installStatus == InstallStatus.DOWNLOADED) {
			showProgress(installStatus, view);
		} else {
			if (installStatusListener != null) {
				installStatusListener.hasStatus(installStatus);
			} else {
				showProgress(installStatus, view);
			}
		}
	}

	/**
	 * Resume a flexible update
	 * @param view The view to use to display the SnackBar
	 * @return The state update listener, please unregister it when the reference is no longer needed
	 */
	public static InAppUpdateListener resume(View view) {
		return resume(view, null);
	}

	/**
	 * The Snackbar is indefinite, so it stays until dismissed or replaced. The -1 id in the
	 * default branch is never passed to Snackbar because show is false there.
	 */
	public static void showProgress(@InstallStatus int status, View view) {
		int stringId;
		boolean show = true;

		switch (status) {
			case InstallStatus.PENDING:
				stringId = R.string.app_status_progress_pending;
				break;
			case InstallStatus.DOWNLOADING:
				stringId = R.string.app_status_progress_downloading;
				break;
			case InstallStatus.DOWNLOADED:
				stringId = R.string.app_status_progress_downloaded;
				break;
			default:
				stringId = -1;
				show = false;
		}

		if (show) {
			Snackbar snackbar = Snackbar.make(view, stringId, Snackbar.LENGTH_INDEFINITE);
			if (status == InstallStatus.DOWNLOADED) {
				// The action installs the finished download through complete(Context).
				snackbar.setAction(R.string.app_status_progress_downloaded_action, v -> completeFromAction(view, v));
			}
			snackbar.show();
		}
	}

	/**
	 * The request code lets the caller's activity match the result of this flow.
	 */
	public static void update(Activity activity, View view, StatusEnum status, AppUpdateInfo appUpdateInfo, int requestCode) throws IntentSender.SendIntentException {
		AppUpdateManager appUpdateManager = getUpdateManager(activity.getBaseContext());

		appUpdateManager.startUpdateFlowForResult(
				// The info returned by 'getAppUpdateInfo()'.
				appUpdateInfo,
				// Required updates run immediately, all others as flexible updates.
				status == StatusEnum.UPDATE_REQUIRED? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE,
				activity,
				// Include a request code to later monitor this update request.
				requestCode);
	}

	/**
	 * Set listeners before calling, since results arrive later through task callbacks. Each call
	 * starts a new task, so calling twice fires the listeners twice.
	 */
	public void check() {
		Task<AppUpdateInfo> appUpdateInfoTask = getUpdateManager(context).getAppUpdateInfo();

		appUpdateInfoTask.addOnFailureListener(e -> handleError(e));

		appUpdateInfoTask.addOnCanceledListener(() -> handleCancel());

		appUpdateInfoTask.addOnSuccessListener(this::handleUpdateInfo);
	}

	public InAppUpdate complete(CompleteListener completeListener) {
		this.completeListener = completeListener;
		return this;
	}

	/**
	 * Installs a flexible update that has finished downloading; the returned task lets callers
	 * observe the outcome.
	 */
	public static Task<Void> complete(Context context) {
		AppUpdateManager appUpdateManager = getUpdateManager(context);

		return appUpdateManager.completeUpdate();
	}

	/**
	 * The listener is returned at once, before the info task finishes, so registration may happen
	 * after this returns. Only success of that task is handled here.
	 */
	public static InAppUpdateListener resume(View view, InstallStatusListener installStatusListener) {
		AppUpdateManager appUpdateManager = getUpdateManager(view.getContext());

		InAppUpdateListener listener = new InstallStateCallback(view, installStatusListener);

		Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
		appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> handleResumeInfo(appUpdateManager, listener, installStatusListener, view, appUpdateInfo));

		return listener;
	}

	private static AppUpdateManager getUpdateManager(Context context) {
		return AppUpdateManagerFactory.create(context);
	}

	private static void completeFromAction(View view, View button) {
		InAppUpdate.complete(view.getContext());
	}

	/**
	 * A null listener is ignored, so the result of resume can be passed straight in.
	 */
	public static void removeListener(Context context, InAppUpdateListener listener) {
		if (listener != null) {
			getUpdateManager(context).unregisterListener(listener);
		}
	}

	public static InAppUpdate with(Context context) {
		return new InAppUpdate(context);
	}

	public InAppUpdate hasUpdate(HasUpdateListener hasUpdateListener) {
		this.hasUpdateListener = hasUpdateListener;
		return this;
	}

	public InAppUpdate noUpdate(NoUpdateListener noUpdateListener) {
		this.noUpdateListener = noUpdateListener;
		return this;
	}

	public InAppUpdate onError(ErrorListener errorListener) {
		this.errorListener = errorListener;
		return this;
	}

	public interface HasUpdateListener {
		void onUpdate(AppUpdateInfo appUpdateInfo);
	}

	public interface NoUpdateListener {
		void noUpdate();
	}

	/**
	 * Forwards a status only when it differs from the last one seen. For example, DOWNLOADING,
	 * DOWNLOADING, DOWNLOADED produces two calls, not three. lastStatus starts at UNKNOWN, so the
	 * first real status always passes.
	 */
	private static class InstallStateCallback implements InAppUpdateListener {
		@InstallStatus
		private int lastStatus = InstallStatus.UNKNOWN;

		private View view;
		private InstallStatusListener statusListener;

		public InstallStateCallback(View view, InstallStatusListener installStatusListener) {
			this.view = view;
			this.statusListener = installStatusListener;
		}

		@Override
		public void onStateUpdate(@NonNull InstallState state) {
			@InstallStatus int status = state.installStatus();
			if (status != lastStatus) {
				lastStatus = status;
				if (statusListener != null) {
					statusListener.hasStatus(status);
				} else {
					handleInstallStatus(view, status);
				}
			}
		}
	}
}
