/*
 * Binds a compact listing row showing the title, formatted price and main image. Tapping the row
 * sends the listing from the last bind to the Listener.
 */
package africa.roam.horizontal.ui.viewholders.listing;

import africa.roam.horizontal.databinding.RowListingItemOtherListingsBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ListingOtherViewHolder extends BaseViewHolder<Listing> {

    private RowListingItemOtherListingsBinding binding;
    private Listener listener;
    private Listing listing;

    public ListingOtherViewHolder(@NonNull ViewGroup parent, @NonNull Listener listener) {
        this(RowListingItemOtherListingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    private ListingOtherViewHolder(@NonNull RowListingItemOtherListingsBinding binding, @NonNull Listener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public void bindView(Listing item) {
        listing = item;

        // The handler reads the listing field when clicked, so it always reports the listing bound
        // last.
        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.textTitle.setText(listing.getTitle());
        binding.textPrice.setText(listing.getPriceFormatted(getContext()));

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
