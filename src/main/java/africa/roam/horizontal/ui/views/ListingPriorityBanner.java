package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.objects.product.Product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Label on a listing image naming its priority, on the priority's colour. Types that are not a
 * priority hide it.
 */
public class ListingPriorityBanner extends AppCompatTextView {

    public ListingPriorityBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPriority(Product.Type priority) {
        if (priority.isPriority()) {
            setText(priority.getLabelResId());
            setBackgroundColor(ContextCompat.getColor(getContext(), priority.getColourResId()));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
