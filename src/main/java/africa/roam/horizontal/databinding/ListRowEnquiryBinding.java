/*
 * Wraps the list_row_enquiry layout, whose root is a CardView, and keeps typed references to four
 * of its child views so callers don't look them up one by one. Both inflate overloads create the
 * view tree and pass it to bind. bind looks up each child by ID in a fixed order. It either builds
 * the binding or throws, naming the first ID it could not find. The fields are final and set once,
 * so a binding stays tied to the one view tree it was built from.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EnquiryDetailView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowEnquiryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EnquiryDetailView enquiryDetail;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final TextView textShowMore;

  private ListRowEnquiryBinding(@NonNull CardView rootView,
      @NonNull EnquiryDetailView enquiryDetail, @NonNull ImageView imageEmail,
      @NonNull ImageView imagePhone, @NonNull TextView textShowMore) {
    this.rootView = rootView;
    this.enquiryDetail = enquiryDetail;
    this.imageEmail = imageEmail;
    this.imagePhone = imagePhone;
    this.textShowMore = textShowMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The root is then neither attached nor given
    // layout params by a parent; passing true here would make the next overload call addView on
    // null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. The parent is still passed so the root's layout params can be built from it. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.list_row_enquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowEnquiryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so a break leaves id set to the first
    // missing view. For example, if enquiry_detail and image_email are found but image_phone is
    // not, id ends as R.id.image_phone and the message names that resource.
    missingId: {
      id = R.id.enquiry_detail;
      EnquiryDetailView enquiryDetail = ViewBindings.findChildViewById(rootView, id);
      if (enquiryDetail == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.image_phone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }

      id = R.id.text_show_more;
      TextView textShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textShowMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with a
      // ClassCastException instead of the exception below.
      return new ListRowEnquiryBinding((CardView) rootView, enquiryDetail, imageEmail, imagePhone,
          textShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
