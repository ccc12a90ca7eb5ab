/*
 * Ties the enquiry-details layout, rooted at a CoordinatorLayout, to three required children: an
 * EnquiryDetailView, a FabContact and a LinearLayout for files. The inflate overloads load
 * R.layout.activity_enquiry_details and pass the view to bind. bind either returns the binding or
 * throws naming the first missing id, checked in the order enquiry_detail, fab_contact,
 * layout_files.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EnquiryDetailView;
import africa.roam.horizontal.ui.views.FabContact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEnquiryDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EnquiryDetailView enquiryDetail;

  @NonNull
  public final FabContact fabContact;

  @NonNull
  public final LinearLayout layoutFiles;

  /**
   * Private; only bind constructs it, after every lookup has returned a non-null view.
   */
  private ActivityEnquiryDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EnquiryDetailView enquiryDetail, @NonNull FabContact fabContact,
      @NonNull LinearLayout layoutFiles) {
    this.rootView = rootView;
    this.enquiryDetail = enquiryDetail;
    this.fabContact = fabContact;
    this.layoutFiles = layoutFiles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_enquiry_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.enquiry_detail;
      // EnquiryDetailView and FabContact are app classes; because the lookup takes its type from
      // the variable, a view of another class under this id fails with ClassCastException.
      EnquiryDetailView enquiryDetail = ViewBindings.findChildViewById(rootView, id);
      if (enquiryDetail == null) {
        break missingId;
      }

      id = R.id.fab_contact;
      FabContact fabContact = ViewBindings.findChildViewById(rootView, id);
      if (fabContact == null) {
        break missingId;
      }

      id = R.id.layout_files;
      LinearLayout layoutFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiles == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new ActivityEnquiryDetailsBinding((CoordinatorLayout) rootView, enquiryDetail,
          fabContact, layoutFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
