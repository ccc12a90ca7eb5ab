/*
 * Binds the details layout, a LinearLayout root with a content TextView and a title TextView. bind
 * looks up text_content, then text_title. It builds the binding when both exist and otherwise
 * throws naming the first absent id.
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

public final class ViewLayoutDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind is its only caller, so both fields are non-null.
   */
  private ViewLayoutDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as this layout's root; attaching happens next if
    // requested.
    View root = inflater.inflate(R.layout.view_layout_details, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewLayoutDetailsBinding((LinearLayout) rootView, textContent, textTitle);
    }
    // When both children are absent the block breaks at text_content, so only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
