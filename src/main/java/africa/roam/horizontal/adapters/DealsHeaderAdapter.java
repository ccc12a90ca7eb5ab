/*
 * A one-row adapter: getItemCount always returns 1, and the single HeaderViewHolder hands the
 * current listing to the listing view in its layout with contact options turned off.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListHeaderDealBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.list.BaseViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A single header row showing the listing the deals belong to.
 */
public class DealsHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Listing listing;

  public DealsHeaderAdapter(Listing listing) {
    this.listing = listing;
  }

  /**
   * Replaces the listing and redraws only position 0, which is the one row.
   */
  public void update(Listing listing) {
    this.listing = listing;
    notifyItemChanged(0);
  }

  @Override
  public int getItemCount() {
    // Always exactly one row, so there is no empty state.
    return 1;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((HeaderViewHolder) holder).bindView(listing);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new HeaderViewHolder(ListHeaderDealBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  private static class HeaderViewHolder extends BaseViewHolder<Listing> {

    private ListHeaderDealBinding binding;

    HeaderViewHolder(ListHeaderDealBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindView(Listing listing) {
      // Contact options are switched off on every bind, before setup is called with the listing.
      binding.listingView.showContactOptions(false);
      binding.listingView.setup(listing);
    }
  }
}
