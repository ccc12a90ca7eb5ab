/*
 * Single listing row used outside a list. It inflates the standard listing row binding into
 * itself, binds listings through a ListingViewHolder, and passes the holder's click callbacks on
 * to an optional Listener.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.databinding.RowListingItemStandardBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.viewholders.listing.ListingViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class ListingView extends FrameLayout implements
        ListingViewHolder.Listener {

    private ListingViewHolder   viewHolder;
    private Listener            listener;

    /**
     * Same callbacks as the holder's listener, so a caller can handle rows here and in lists with
     * one implementation.
     */
    public interface Listener extends ListingViewHolder.Listener { };

    public ListingView(@NonNull @NotNull Context context) {
        super(context);
        initView(null);
    }

    public ListingView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ListingView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater  inflater        = LayoutInflater.from(getContext());
        // Inflated without attaching and then added by hand as the only child. The holder gets
        // this view as its listener, so its clicks reach the overrides below.
        RowListingItemStandardBinding   binding =
                RowListingItemStandardBinding.inflate(inflater, this, false);
        viewHolder = new ListingViewHolder(binding, this);
        addView(binding.getRoot());
    }

    @Override
    public void onAdvertiserLogoClicked(Listing listing) {
        // When no listener is set, the click is dropped.
        if(listener != null) {
            listener.onAdvertiserLogoClicked(listing);
        }
    }

    @Override
    public void onContactClicked(Listing listing, View sender, Listing.EnquiryType enquiryType) {
        if(listener != null) {
            listener.onContactClicked(listing, sender, enquiryType);
        }
    }

    @Override
    public void onItemClicked(Listing item) {
        if(listener != null) {
            listener.onItemClicked(item);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setup(Listing listing) {
        viewHolder.bindView(listing);
    }

    public void setPriority(Product product) {
        Product.Type productType = product.getType();

        // Every type other than GOLD or SILVER, a null type included, is shown as NORMAL.
        if(productType != Product.Type.GOLD && productType != Product.Type.SILVER) {
            productType = Product.Type.NORMAL;
        }

        viewHolder.setPriority(productType);
    }

    public void showContactOptions(boolean showContactOptions) {
        viewHolder.setShowContactOptions(showContactOptions);
    }
}
