/*
 * Receives raw install status codes instead of the default Snackbar display.
 */
package za.co.lorrono.library.appstatus;

import com.google.android.play.core.install.model.InstallStatus;

public interface InstallStatusListener {
	void hasStatus(@InstallStatus int status);
}
