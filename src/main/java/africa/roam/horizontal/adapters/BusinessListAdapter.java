/*
 * Shows Listing items as business rows in a RecyclerView. onCreateViewHolder inflates the row
 * binding, and onBindViewHolder hands the listing at the position to BusinessViewHolder.bindView.
 * A row tap goes to BaseListAdapter's onItemClicked with that listing.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ListRowBusinessBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.utils.GlideUtils;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Business rows: image, title, description and member-since date. The premium label shows only
 * for premium businesses.
 */
public class BusinessListAdapter extends BaseListAdapter<Listing> {

  public BusinessListAdapter(Context context, ArrayList<Listing> businesses) {
    super(context);
    setItems(businesses);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((BusinessViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BusinessViewHolder(ListRowBusinessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  private class BusinessViewHolder extends BaseViewHolder<Listing> {

    private ListRowBusinessBinding binding;

    BusinessViewHolder(ListRowBusinessBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindView(Listing business) {
      // The listener is set on every bind, so a recycled row passes the listing it currently
      // shows.
      binding.getRoot().setOnClickListener(view -> onItemClicked(business));
      binding.textTitle.setText(business.getTitle());
      binding.textDescription.setText(business.getDescription());
      // The member-since value is the single argument to the text_member_since format string.
      binding.textMemberDate.setText(getContext().getString(R.string.text_member_since, business.getMemberSince()));
      // The label is set both ways because rows are recycled. GONE rather than INVISIBLE means
      // non-premium rows leave no gap where the label would be.
      binding.listingPriorityImageText.setVisibility(business.isPremium() ? View.VISIBLE : View.GONE);

      // Loads the primary image through GlideUtils, cropped to fill the main image view.
      GlideUtils.init(getContext(), business.getPrimaryImage())
          .centerCrop()
          .into(binding.imageMain);
    }
  }
}
