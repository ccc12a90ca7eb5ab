/*
 * Binds a LinearLayout option row holding a radio button and a title text. Both inflate overloads
 * inflate the layout and call bind. bind checks the radio button and then the title by id, throws
 * naming the first one missing, and otherwise wraps both children together with the root.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCreditBundleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonBundleOption;

  @NonNull
  public final TextView textTitle;

  private ViewCreditBundleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonBundleOption, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.radioButtonBundleOption = radioButtonBundleOption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditBundleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditBundleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the option row and not the parent; attaching is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_credit_bundle_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditBundleOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below, and id still holds the id that was not found.
    missingId: {
      id = R.id.radio_button_bundle_option;
      RadioButton radioButtonBundleOption = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBundleOption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ViewCreditBundleOptionBinding((LinearLayout) rootView, radioButtonBundleOption,
          textTitle);
    }
    // If radio_button_bundle_option is absent, the title is never looked up and the message names
    // the radio button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
