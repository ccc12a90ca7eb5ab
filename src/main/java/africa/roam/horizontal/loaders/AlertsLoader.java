/*
 * Returns, as this loader's result, the alerts that FileRepository holds. The repository field is
 * filled by the application component in the constructor, which has run before load can be called.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.repositories.FileRepository;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

// Loads the stored alerts, null when none are stored
public class AlertsLoader extends BaseAsyncLoader<ArrayList<Alert>> {
    @Inject
    FileRepository mFileRepository;

    public AlertsLoader(Context context) {
        super(context);
        // Fills mFileRepository; without this, load would hit a null field.
        HorizontalApplication.component().inject(this);
    }

    @Override
    public ArrayList<Alert> load() {
        return mFileRepository.getAlerts();
    }
}
