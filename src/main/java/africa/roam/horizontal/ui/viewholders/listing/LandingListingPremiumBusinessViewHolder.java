/*
 * Binds a premium business listing card: location area, title, main image and a card background. A
 * brand index of 0 or more colours the card with BrandColor; otherwise the card background from
 * the inflated layout is restored. Tapping the row sends the bound listing to the Listener.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemLandingPremiumBusinessBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.helpers.BrandColor;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class LandingListingPremiumBusinessViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemLandingPremiumBusinessBinding binding;
    private Listener listener;
    private Listing listing;
    /**
     * The card background as first inflated, kept so a reused holder can undo a brand colour.
     */
    private Drawable.ConstantState defaultCardBackground;

    public LandingListingPremiumBusinessViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
        this(RowListingItemLandingPremiumBusinessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private LandingListingPremiumBusinessViewHolder(@NonNull RowListingItemLandingPremiumBusinessBinding binding, @NonNull Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
        Drawable background = binding.frameListingCard.getBackground();
        // Only the ConstantState is stored, and each restore below builds a fresh drawable from
        // it, so the views never share one drawable; a null background stays null.
        defaultCardBackground = background != null ? background.getConstantState() : null;
    }

    @Override
    public void bindView(Listing item) {
        // -1 means no brand colour, which takes the default-background branch.
        bindView(item, -1);
    }

    public void bindView(Listing item, int brandIndex) {
        listing = item;

        // The handler reads the listing field at click time, so it reports whichever listing was
        // bound last.
        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.textLocation.setText(listing.getLocation().getArea());
        binding.textTitle.setText(listing.getTitle());

        if (brandIndex >= 0) {
            binding.frameListingCard.setBackgroundColor(BrandColor.get(getContext(), brandIndex));
        } else {
            // Restores the layout's own background after a brand colour replaced it on a reused
            // holder; passing null clears the background when none was captured.
            binding.frameListingCard.setBackground(defaultCardBackground != null ? defaultCardBackground.newDrawable() : null);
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
