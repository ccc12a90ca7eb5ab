/*
 * Inflates the element_credit_saving_content layout, whose root is a ConstraintLayout, and binds
 * an icon and two percent text views. Both inflate overloads end in bind. bind searches for
 * image_icon, text_percent and text_percentage in that order, and returns the binding only when
 * all three are present. Otherwise it throws a NullPointerException naming the first missing one.
 * The binding holds only view references; filling in the text is left to its callers.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElementCreditSavingContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageIcon;

  /**
   * textPercent and textPercentage are separate views under separate IDs, text_percent and
   * text_percentage, even though their names are close.
   */
  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textPercentage;

  private ElementCreditSavingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull TextView textPercent,
      @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textPercent = textPercent;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCreditSavingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCreditSavingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root; attaching is done by hand below.
    // If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.element_credit_saving_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCreditSavingContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id set to the view being sought. For example,
    // a layout missing only text_percentage passes the first two checks and then reports
    // text_percentage.
    missingId: {
      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_percent;
      TextView textPercent = ViewBindings.findChildViewById(rootView, id);
      if (textPercent == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all three views are found, so a root of any other
      // type raises ClassCastException here.
      return new ElementCreditSavingContentBinding((ConstraintLayout) rootView, imageIcon,
          textPercent, textPercentage);
    }
    // Resolves the last attempted ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
