/*
 * Binds a LinearLayout holding a title text and a Material TextInputLayout. Both inflate overloads
 * end in bind, which finds input_main and then text_title and throws naming the first one missing.
 * inputMain is the TextInputLayout itself; bind does not look up any text field inside it.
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

import com.google.android.material.textfield.TextInputLayout;

public final class ViewEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputMain;

  @NonNull
  public final TextView textTitle;

  private ViewEdittextBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputMain,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.inputMain = inputMain;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this LinearLayout and not the parent;
    // a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdittextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order matters for reporting: if both children are absent, input_main is named, because
    // the first break leaves id at that value.
    missingId: {
      id = R.id.input_main;
      TextInputLayout inputMain = ViewBindings.findChildViewById(rootView, id);
      if (inputMain == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewEdittextBinding((LinearLayout) rootView, inputMain, textTitle);
    }
    // For example, with input_main present and text_title absent, id holds text_title, and the
    // message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
