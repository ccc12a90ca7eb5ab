/*
 * Listener type that resume returns and removeListener accepts.
 */
package za.co.lorrono.library.appstatus;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface InAppUpdateListener extends InstallStateUpdatedListener {
}
