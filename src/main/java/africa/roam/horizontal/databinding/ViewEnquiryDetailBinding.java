/*
 * Inflates or binds the enquiry detail layout and exposes its LinearLayout root plus five
 * TextViews as final fields. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order, then either builds the binding or throws naming the first missing id. Callers
 * write into the public fields once they hold an instance, and the class keeps no other state.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEnquiryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTimeDifference;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpdatedAt;

  /**
   * Private, so instances exist only through bind, which has already checked every argument for
   * null.
   */
  private ViewEnquiryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textDescription, @NonNull TextView textName,
      @NonNull TextView textTimeDifference, @NonNull TextView textTitle,
      @NonNull TextView textUpdatedAt) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textTimeDifference = textTimeDifference;
    this.textTitle = textTitle;
    this.textUpdatedAt = textUpdatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching is done by hand next.
    View root = inflater.inflate(R.layout.view_enquiry_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnquiryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_time_difference;
      TextView textTimeDifference = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDifference == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_updated_at;
      TextView textUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textUpdatedAt == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new ViewEnquiryDetailBinding((LinearLayout) rootView, textDescription, textName,
          textTimeDifference, textTitle, textUpdatedAt);
    }
    // Reached only through a break, so id holds the first lookup that failed: if both text_name
    // and text_title are absent, the block stops at text_name and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
