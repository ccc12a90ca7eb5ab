/*
 * Binds a premium listing card: location area, title, formatted price with any deal price, main
 * image and a tinted info panel. A brand index of 0 or more tints the info panel's background with
 * BrandColor, and a negative index clears that tint. Tapping the row sends the bound listing to
 * the Listener.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemLandingPremiumBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.helpers.BrandColor;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.horizontal.utils.ViewUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class LandingListingPremiumViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemLandingPremiumBinding binding;
    private Listener listener;
    private Listing listing;

    public LandingListingPremiumViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
        this(RowListingItemLandingPremiumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private LandingListingPremiumViewHolder(@NonNull RowListingItemLandingPremiumBinding binding, @NonNull Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bindView(Listing item) {
        // -1 means no brand colour, so the panel's tint is cleared.
        bindView(item, -1);
    }

    public void bindView(Listing item, int brandIndex) {
        listing = item;

        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.textLocation.setText(listing.getLocation().getArea());
        binding.textTitle.setText(listing.getTitle());
        binding.textPrice.setText(listing.getPriceFormatted(getContext()));
        // populateDealPrice gets both price views after textPrice already holds the formatted
        // price.
        ViewUtils.populateDealPrice(getContext(), listing, binding.textPrice, binding.textPriceOriginal);

        if(brandIndex >= 0) {
            // PorterDuff.Mode.SRC makes the background draw in the brand colour in place of its
            // own colour; the else branch clears the filter so a reused holder loses a previous
            // brand tint.
            binding.layoutListingInfo.getBackground().setColorFilter(BrandColor.get(getContext(), brandIndex), PorterDuff.Mode.SRC);
        } else {
            binding.layoutListingInfo.getBackground().clearColorFilter();
        }

        GlideUtils.init(getContext(), listing.getPrimaryImage())
                .centerCrop()
                .into(binding.imageMain);
    }

    private void onRootClicked(View view) {
        listener.onItemClicked(listing);
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Listing> {

    }
}
