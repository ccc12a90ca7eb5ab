/*
 * Copies content from a source URI into a local file on a background thread, and reports progress
 * through a Listener. The activity given to execute supplies both the content resolver and the UI
 * thread. copyStarted is posted to that thread from the background work. onPostExecute then calls
 * copyFinished with the file URI, or copyFailed when doInBackground returned null.
 */
package africa.roam.horizontal.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class FileCopyAsync extends AsyncTask<AppCompatActivity, Void, Uri> {

    private Uri sourceUri;
    private File destinationFile;
    private Listener listener;

    /**
     * Every callback runs on the UI thread, and a null listener simply skips them.
     */
    public interface Listener {
        void copyFinished(Uri destinationUri);
        void copyFailed();
        void copyStarted();
    }

    public FileCopyAsync(Uri sourceUri, File destinationFile, Listener listener) {
        super();
        this.sourceUri = sourceUri;
        this.destinationFile = destinationFile;
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(AppCompatActivity... params) {
        // Without an activity, nothing happens and null is returned, which onPostExecute reports
        // as copyFailed; copyStarted is never sent.
        if (params == null || params.length < 1) {
            return null;
        }
        try {
            AppCompatActivity activity = params[0];
            // runOnUiThread is needed because doInBackground runs off the main thread, where
            // listener callbacks must not run.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.copyStarted();
                    }
                }
            });
            // Try-with-resources closes both streams even if the copy fails; the destination file
            // is created or overwritten.
            try (InputStream inputStream = activity.getContentResolver().openInputStream(sourceUri);
                 OutputStream outputStream = new FileOutputStream(destinationFile)) {
                IOUtils.copy(inputStream, outputStream);
            }
            return Uri.fromFile(destinationFile);
        } catch (IOException e) {
            Log.e("FileCopyAsync", e.getMessage(), e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        if (listener != null) {
            if (uri == null) {
                listener.copyFailed();
            } else {
                listener.copyFinished(uri);
            }
        }
    }
}
