/*
 * Builds a bitmap from a Uri through a chain of setters that each change this one instance and
 * return it, then decodes it in get(). get() is the core path: applyBounds may replace width and
 * height, then the image is decoded either downsampled or full size, with a fallback to the
 * default drawable on IOException, then converted to another config and rotated by EXIF if asked.
 * into() fills in a missing size from the ImageView's measured size, or waits for layout, and then
 * runs get() through ImageAsyncTask, which sets the bitmap on the view. The save variants pass
 * get()'s result to FileUtils.
 */
package za.co.lorrono.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.IOException;

import za.co.lorrono.library.core.file.FileUtils;

/**
 * Util for manipulating images
 * <p>
 * To load image from a Uri into an ImageView you can use,
 * {@code Image.with(context).load(uri).into(imageView);}
 * This will automatically take the size of the ImageView into account
 */
public class Image {

    /**
     * A value of -1 means unset. into() measures the view when either side is negative, while
     * get() downsamples when either side is positive.
     */
    private int width = -1;
    private int height = -1;
    /**
     * These take effect only when both are positive, and then they overwrite width and height on
     * every applyBounds call.
     */
    private int min = -1;
    private int max = -1;

    /**
     * Null keeps whatever config the decoder produced.
     */
    private Bitmap.Config config = null;

    private Uri uri;

    /**
     * Context used to retrieve the image
     */
    private Context context;

    /**
     * A default image if the image is not found at the given Uri works with
     * {@code Image.defaultImage}
     */
    private int defaultResId = -1;

    /**
     * Determines if debug logs should be output
     */
    private boolean log = false;

    /**
     * Determines if image should be rotated see {@link Image#rotate}
     */
    private boolean shouldRotate = false;

    /**
     * Optional string used to identify log statements for specific images
     */
    private String logIdentifier = null;

    /**
     * Instances are created only through with(), and the context is kept for all later Uri and
     * resource access.
     */
    private Image(Context context) {
        this.context = context;
    }

    /**
     * Only the image bounds are read, so nothing is decoded. For example, 4000x3000 with max 1024
     * and min 768 gives width 1024 and height 768, while 3000x4000 gives height 1024 and width
     * 768. A square image is not landscape, so it takes the portrait branch.
     */
    private void applyBounds() {
        if (max > 0 && min > 0) {
            try {
                BitmapFactory.Options originalImageDetails = ImageUtil.getImageDetails(context, uri);

                boolean isLandscape = originalImageDetails.outWidth > originalImageDetails.outHeight;

                if (isLandscape) {
                    width(max);
                    height(min);
                } else {
                    height(max);
                    width(min);
                }

            } catch (IOException e) {
                // On failure width and height stay as they were before.
                Log.e("Images", e.getMessage(), e);
            }
        }
    }

    private void logMessage(String message) {
        if (log) {
            Log.i("Images", message);
        }
    }

    private void logBitmapDetails(Bitmap bitmap, String description) {
        if (log) {
            logMessage("---------- " + description + " ----------");

            if (bitmap != null) {
                logMessage("Width x Height: " + bitmap.getWidth() + " x " + bitmap.getHeight());
                // The byte count is divided as an int, so a size under 1 KB logs as 0.
                logMessage("Size (kb): " + bitmap.getByteCount() / 1024);
            } else {
                logMessage("Image is null");
            }

            logMessage("--------------------------------");
        }
    }

    /**
     * Clears specified imageView, if the image in the imageView is displayed in
     * another ImageView it might also be cleared
     */
    public static void clear(ImageView imageView) {
        imageView.setImageBitmap(null);
        imageView.destroyDrawingCache();
    }

    /**
     * Logs the details of the original image
     */
    private void logOriginalBitmap() {
        // This decodes the source a second time at full size just to log it, so it runs only when
        // logging is on. The copy is recycled right away.
        if (log) {
            try {
                Bitmap originalBitmap = ImageUtil.getBitmapFromUri(context, uri);
                logBitmapDetails(originalBitmap, "Original");
                originalBitmap.recycle();
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
                logMessage("---------- Original ----------");
                logMessage("Image is null");
                logMessage("--------------------------------");
            }
        }
    }

    /**
     * Runs on the calling thread with no size set, so the whole image is decoded at full size.
     */
    public static Bitmap get(Context context, Uri uri) {
        return with(context).load(uri).get();
    }

    /**
     * Gets bitmap from the given {@code Uri}, this will automatically take the size of the imageView
     * into account.
     */
    public void into(final ImageView imageView) {
        into(imageView, false);
    }

    public Image log() {
        return log(null);
    }

    /**
     * Same as save(String) but run through ImageSaveAsyncTask, with the result sent to the
     * listener.
     */
    public void save(String folderName, ImageSaveListener listener) {
        new ImageSaveAsyncTask(this, folderName, listener).execute();
    }

    /**
     * Runs get() off the caller through ImageAsyncTask and passes the bitmap to the listener.
     */
    public void get(ImageAsyncListener listener) {
        new ImageAsyncTask(this, listener).execute();
    }



    public static Image with(Context context) {
        return new Image(context);
    }

    public void into(final ImageView imageView, boolean waitForLayout) {
        // Bounds go first, so when both min and max are set, width and height are already positive
        // and the view is not measured.
        applyBounds();

        if (width < 0 || height < 0) {
            int measuredWidth = imageView.getMeasuredWidth();
            int measuredHeight = imageView.getMeasuredHeight();
            logMessage("Getting view dimensions: (W x H) " + measuredWidth + " : " + measuredHeight);
            // A view that has not been laid out yet measures 0. Without waitForLayout those zeros
            // are used, hasDimentions in get() is false, and the image is decoded at full size.
            if ((measuredWidth == 0 || measuredHeight == 0) && waitForLayout) {
                ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
                LayoutListener layoutListener = new LayoutListener(imageView, this);
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                // Nothing is loaded now; LayoutListener calls back into this method after layout.
                return;
            } else {
                width(measuredWidth);
                height(measuredHeight);
            }
        }

        new ImageAsyncTask(this, new ViewImageListener(imageView)).execute();
    }

    /**
     * Turns logging on. A non-empty identifier also wraps each get() log in headed separator
     * lines.
     */
    public Image log(String logIdentifier) {
        log = true;
        this.logIdentifier = logIdentifier;
        return this;
    }

    public Uri save(String folderName) {
        Bitmap bitmap = get();
        return FileUtils.saveBitmap(context, bitmap, folderName);
    }

    public Bitmap get() {
        if (!TextUtils.isEmpty(logIdentifier)) {
            logMessage("---------- " + logIdentifier + " ------------");
        }
        applyBounds();

        Bitmap image = null;

        // Either side is enough. With width 0 and height 500, sampling uses 0 as the required
        // width, so only the height limits the sample size.
        boolean hasDimentions = width > 0 || height > 0;

        try {
            if (hasDimentions) {
                // The sample size is a power of two, so the result is at least the requested size,
                // not exactly it. For example, 4000x3000 asked for at 1024x768 gives a sample size
                // of 2 and a 2000x1500 bitmap.
                image = ImageUtil.decodeSampledBitmapFromUri(context, uri, width, height);
                logMessage("Getting resized bitmap: (W x H) " + width + " x " + height);
            } else {
                image = ImageUtil.getBitmapFromUri(context, uri);
                logMessage("Getting unchanged bitmap");
            }
        } catch (IOException e) {
            Log.e("Images", e.getMessage(), e);
            logMessage("IOException, file probably doesn't exist");

            // The default of -1 means there is no fallback, so image stays null.
            if (defaultResId >= 0) {
                if (hasDimentions) {
                    image = ImageUtil.decodeSampledBitmapFromResource(context.getResources(), defaultResId, width, height);
                    logMessage("Getting resized default: (W x H) " + width + " x " + height);
                } else {
                    image = ImageUtil.getBitmapFromResource(context, defaultResId);
                    logMessage("Getting unchanged default");
                }
            }
        }

        if(image != null && config != null) {
            // changeConfig draws into a new bitmap and recycles the old one, so only the returned
            // reference stays usable.
            image = ImageUtil.changeConfig(image, config);
            logMessage("Changing bitmaps configuration: " + config);
        }

        if (shouldRotate) {
            try {
                // Orientation is always read from the Uri, even when the bitmap came from the
                // default drawable.
                image = ImageUtil.rotateImageIfRequired(context, image, uri);
                logMessage("Rotating if required");
            } catch (IOException e) {
                Log.e("Images", e.getMessage(), e);
                // If the Uri cannot be opened, the image is returned without rotation.
                logMessage("IOException: Rotating image probably doesn't exist");
            }
        }

        logOriginalBitmap();
        logBitmapDetails(image, "New");
        logMessage(toString());

        if (!TextUtils.isEmpty(logIdentifier)) {
            logMessage("----------------------------------");
        }
        return image;
    }

    /**
     * Same as save(String) but with an explicit compression format and quality.
     */
    public Uri save(String folderName, Bitmap.CompressFormat imageFormat, int quality) {
        Bitmap bitmap = get();
        return FileUtils.saveBitmap(context, bitmap, folderName, imageFormat, quality);
    }

    /**
     * Sets the configuration of image after getting, can normally be left
     * undefined, to lower memory use set to {@code Bitmap.Config.RGB_565}
     */
    public Image config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /**
     * A value of 0 or above turns on the fallback used when the Uri cannot be read.
     */
    public Image defaultImage(int drawableId) {
        this.defaultResId = drawableId;
        return this;
    }

    public Image height(int height) {
        this.height = height;
        return this;
    }

    public Image load(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Maximum size of the longest side of the image in pixels
     */
    public Image max(int max) {
        this.max = max;
        return this;
    }

    /**
     * Maximum size of the smallest side of the image in pixels
     */
    public Image min(int min) {
        this.min = min;
        return this;
    }

    /**
     * If image is not correctly rotated rotate the image
     */
    public Image rotate() {
        this.shouldRotate = true;
        return this;
    }

    @Override
    public String toString() {
        return "Image{" +
                "mWidth=" + width +
                ", mHeight=" + height +
                ", mMin=" + min +
                ", mMax=" + max +
                ", mImageConfig=" + config +
                ", mUri=" + uri +
                ", mContext=" + context +
                ", mDefaultResId=" + defaultResId +
                ", mLog=" + log +
                ", mShouldRotate=" + shouldRotate +
                ", mLogIdentifier='" + logIdentifier + '\'' +
                '}';
    }

    public Image width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Only sets the received bitmap, which may be null, on the view.
     */
    private class ViewImageListener implements ImageAsyncListener {

        private ImageView imageView;

        public ViewImageListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onBitmapReceived(Bitmap image) {
            imageView.setImageBitmap(image);
        }
    }

    /**
     * Fires once the view has been laid out, then reloads with the real view size.
     */
    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private Image image;
        private ImageView view;

        public LayoutListener(ImageView view, Image image) {
            this.image = image;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            // Stop the listener from being called multiple times
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // It must be removed before reloading, because every later layout pass would otherwise
            // start another load.
            viewTreeObserver.removeOnGlobalLayoutListener(this);


            image.width(view.getMeasuredWidth());
            image.height(view.getMeasuredHeight());
            // Passing false stops it from registering again if the view still measures 0; in that
            // case the image is decoded at full size.
            image.into(view, false);
        }
    }
}
