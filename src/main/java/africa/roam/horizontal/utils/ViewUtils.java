package africa.roam.horizontal.utils;

import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtils {

    private ViewUtils() {
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * The activity a view's context belongs to, or null when it has none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * With an active deal the deal price is shown and the normal price is struck through beside
     * it; otherwise only the normal price is shown.
     */
    public static void populateDealPrice(Context context, Listing listing, TextView priceView, TextView priceOriginalView) {
        Deal deal = listing.getActiveDeal();
        if (deal != null) {
            priceView.setText(deal.getPrice());
            priceOriginalView.setText(StringUtils.strikeThrough(listing.getPriceFormatted(context, true)));
            priceOriginalView.setVisibility(View.VISIBLE);
        } else {
            priceView.setText(listing.getPriceFormatted(context));
            priceOriginalView.setVisibility(View.GONE);
        }
    }
}
