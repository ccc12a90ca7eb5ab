package za.co.lorrono.library.core.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Decodes, resizes and rotates the image off the main thread through {@link Image#get()}.
 */
public class ImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {

    private Image image;
    private ImageAsyncListener listener;

    public ImageAsyncTask(Image image, ImageAsyncListener listener) {
        this.image = image;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return image.get();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        listener.onBitmapReceived(bitmap);
    }
}
