/*
 * Lists enquiries. Each row's detail view shows the enquiry, and row and show-more taps go to
 * onItemClicked. The email and phone icons each get an ExternalClickListener when the enquiry has
 * that contact value. The activity is kept in order to build those listeners.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowEnquiryBinding;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Enquiry rows with a shortened description, and email and call actions for the contact details
 * the enquiry has.
 */
public class EnquiriesAdapter extends BaseListAdapter<Enquiry> {

  private AppCompatActivity activity;

  public EnquiriesAdapter(AppCompatActivity activity, ArrayList<Enquiry> enquiries) {
    super(activity);
    this.activity = activity;
    setItems(enquiries);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((EnquiryViewHolder) holder).bindView(getItem(position));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new EnquiryViewHolder(ListRowEnquiryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  private class EnquiryViewHolder extends BaseViewHolder<Enquiry> {

    private ListRowEnquiryBinding binding;

    EnquiryViewHolder(ListRowEnquiryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Set once per holder, since the line limit is the same for every enquiry bound to it.
      binding.enquiryDetail.setDescriptionMaxLines(4);
    }

    @Override
    public void bindView(Enquiry enquiry) {
      binding.enquiryDetail.setEnquiry(enquiry);
      binding.getRoot().setOnClickListener(view -> onItemClicked(enquiry));
      // Tapping show-more opens the enquiry in the same way as tapping the row.
      binding.textShowMore.setOnClickListener(view -> onItemClicked(enquiry));

      // Both icons go through the same rule: hidden when the value is empty, otherwise shown with
      // a listener for that type.
      bindContact(binding.imageEmail, ExternalClickListener.Type.EMAIL, enquiry.getEmail(), enquiry);
      bindContact(binding.imagePhone, ExternalClickListener.Type.PHONE, enquiry.getMobileNumber(), enquiry);
    }

    private void bindContact(View view, ExternalClickListener.Type type, String value, Enquiry enquiry) {
      // TextUtils.isEmpty is true for both null and an empty string, so either one hides the icon.
      if (TextUtils.isEmpty(value)) {
        view.setVisibility(View.GONE);
      } else {
        // Set to VISIBLE explicitly, because a recycled row may have hidden the icon for an
        // earlier enquiry.
        view.setVisibility(View.VISIBLE);
        // The listener carries the enquiry's listing id along with the contact type and value.
        view.setOnClickListener(new ExternalClickListener(activity, type, value, enquiry.getListingId()));
      }
    }
  }
}
