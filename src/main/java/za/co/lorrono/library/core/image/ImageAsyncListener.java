package za.co.lorrono.library.core.image;

import android.graphics.Bitmap;

/**
 * Receives the bitmap decoded by {@link ImageAsyncTask}, on the main thread.
 */
public interface ImageAsyncListener {
    void onBitmapReceived(Bitmap image);
}
