package za.co.lorrono.library.core.image;

import android.net.Uri;

/**
 * Receives the Uri of the file written by {@link ImageSaveAsyncTask}, on the main thread.
 */
public interface ImageSaveListener {
    void onComplete(Uri uri);
}
