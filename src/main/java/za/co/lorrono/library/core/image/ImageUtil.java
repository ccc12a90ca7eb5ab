package za.co.lorrono.library.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {


    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded as JPEG at quality 70, so any alpha channel is lost.
        // Base64.DEFAULT also wraps the output with line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] bitmapdata = baos.toByteArray();
        return Base64.encodeToString(bitmapdata, Base64.DEFAULT);
    }

    /**
     * Calculates the proper value for inSampleSize
     * for a given image and the required image size
     *
     * @return The sample size to be used to load the image from disk
     */
    public static int calculateInSampleSize(BitmapFactory.Options bitmapProperties, int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = bitmapProperties.outHeight;
        final int width = bitmapProperties.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Sampling starts from half the size, so the sampled image never falls below the
            // request. For example, 4000x3000 with a request of 1000x750 steps 1 -> 2 -> 4, then
            // stops at 8 because 2000/8 < 1000. That decodes at 1000x750. If the image already
            // fits, the result stays 1.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Changes the config of the given bitmap, this can be used to create
     * smaller/downsized bitmaps. See {@link android.graphics.Bitmap.Config} for more details
     */
    public static Bitmap changeConfig(Bitmap original, Bitmap.Config config) {
        // The copy keeps the same pixel size; only the per-pixel format changes.
        Bitmap smaller = Bitmap.createBitmap(original.getWidth(), original.getHeight(), config);

        Canvas canvas = new Canvas();
        canvas.setBitmap(smaller);
        Paint paint = new Paint();
        canvas.drawBitmap(original, 0, 0, paint);

        // The caller's bitmap is recycled, so the argument must not be used after this call.
        original.recycle();

        return smaller;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = getImageDetails(resources, resId);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri imageUri, int reqWidth, int reqHeight) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = getImageDetails(context, imageUri);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The bounds pass consumed the first stream, so a fresh stream is opened for the real
        // decode.
        InputStream imageStream = context.getContentResolver().openInputStream(imageUri);
        Bitmap result = BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        return result;
    }

    /**
     * Gets details of an image from the given {@code Uri}
     *
     * @param context used to retrieve image from Uri
     * @param imageUri uri of image to retrieve the properties of
     * @return properties of the image
     * @throws IOException if the file cannot be retrieved
     */
    public static BitmapFactory.Options getImageDetails(Context context, Uri imageUri) throws
            IOException {
        InputStream input = context.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth, outHeight and outMimeType are filled in, and
        // no bitmap is returned.
        options.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
        BitmapFactory.decodeStream(input, null, options);

        if (input != null)
            input.close();

        return options;
    }

    @SuppressWarnings({"UnusedDeclaration", "SameParameterValue"})
    public static Bitmap resize(Bitmap originalImage, int percentage) {
        int width = originalImage.getWidth() * percentage / 100;
        int height = originalImage.getHeight() * percentage / 100;
        Bitmap resizedbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizedbitmap);
        canvas.drawBitmap(originalImage, null, new Rect(0, 0, width, height), new Paint());
        return resizedbitmap;
    }

    /**
     * Creates a new bitmap that is a rotated version of the given image
     *
     * @param degrees the amount of degrees to rotate image, the original bitmap is recycled
     * @return the rotated image
     */
    public static Bitmap rotateImage(Bitmap original, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        // Filtering smooths the rotated pixels. For 90 and 270 degrees, the result's width and
        // height are swapped relative to the original.
        Bitmap rotated = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original
                .getHeight(), matrix, true);

        // The input bitmap is recycled; only the returned bitmap is valid.
        original.recycle();

        return rotated;
    }

    /**
     * Rotates the given image if required
     *
     * @param context used to retrieve image from Uri
     * @param image   Image bitmap to rotate
     * @param uri     URI of the image, should belong to the image parameter
     * @return Rotated image
     * @throws IOException if image cannot be loaded because the uri does not exist
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap image, Uri uri) throws
            IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);

        try {
            ExifInterface ei = new ExifInterface(input);
            // A missing orientation tag reads as ORIENTATION_NORMAL. Flipped or transposed
            // orientations also fall to default, and the image is returned unchanged.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface
                    .ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(image, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(image, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(image, 270);
                default:
                    return image;
            }
        } finally {
            // The stream is closed on every return path of the switch.
            if (input != null)
                input.close();
        }
    }

    public static BitmapFactory.Options getImageDetails(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        return options;
    }

    /**
     * Gets the density of the given resources
     *
     * @return Current density
     */
    private static float densityOf(Resources resources) {
        // This is the scale relative to 160 dpi. For example, a 320 dpi screen gives 2.0.
        return resources.getDisplayMetrics().density;
    }

    public static Bitmap getBitmapFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Gets bitmap from the given {@code Uri}, throws exception if the file doesn't exist.
     *
     * @param context used to retrieve image from Uri
     * @return The bitmap value obtained from the URI
     */
    public static Bitmap getBitmapFromUri(Context context, Uri imageUri) throws IOException {
        // This decodes at full resolution with no sampling, so large photos can use a lot of
        // memory.
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
    }

    /**
     * @return Resolution density of current device
     */
    public static float getDensity(Context c) {
        return densityOf(c.getResources());
    }
}
