/*
 * Both methods return a Glide request that has not started yet; loading begins only once the
 * caller sets a target.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Starts Glide image loads; callers add the transformation and the target.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static RequestBuilder<Drawable> init(Context context, String url) {
        return Glide.with(context).load(url);
    }

    /**
     * Decodes the image as a Bitmap rather than the Drawable that init gives.
     */
    public static RequestBuilder<Bitmap> asBitmap(Context context, String url) {
        return Glide.with(context).asBitmap().load(url);
    }
}
