/*
 * The folder name passes straight to save in doInBackground, and whatever Uri save returns, null
 * included, reaches the listener on the main thread through onPostExecute.
 */
package za.co.lorrono.library.core.image;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Decodes the image and saves it off the main thread through {@link Image#save(String)}.
 */
public class ImageSaveAsyncTask extends AsyncTask<Void, Void, Uri> {

    private Image image;
    private String folderName;
    private ImageSaveListener listener;

    public ImageSaveAsyncTask(Image image, String folderName, ImageSaveListener listener) {
        this.image = image;
        this.folderName = folderName;
        this.listener = listener;
    }

    @Override
    protected Uri doInBackground(Void... voids) {
        // Runs on the background thread; the listener is not called until this returns.
        return image.save(folderName);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        listener.onComplete(uri);
    }
}
