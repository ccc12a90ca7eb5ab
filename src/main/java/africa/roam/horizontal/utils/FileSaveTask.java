package africa.roam.horizontal.utils;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Copies a picked file into the app data directory off the main thread, under the file's own
 * name, then hands that name to the listener on the main thread.
 */
public class FileSaveTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private Uri sourceUri;
    private Listener listener;

    public interface Listener {
        void onFileSaved(Uri originalUri, String output);
    }

    public FileSaveTask(Context context, Uri sourceUri, Listener listener) {
        this.context = context;
        this.sourceUri = sourceUri;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        String name = FileUtils.getFileInfo(context, sourceUri).getName();
        FileUtils.saveFile(context, sourceUri, name);
        return name;
    }

    @Override
    protected void onPostExecute(String name) {
        listener.onFileSaved(sourceUri, name);
    }
}
