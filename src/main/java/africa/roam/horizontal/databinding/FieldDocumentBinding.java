/*
 * Binds the field_document layout, whose RelativeLayout root holds a document text field, its
 * input layout, a delete image and a clickable wrapper. inflate creates the tree and optionally
 * attaches it, then delegates to bind. bind looks up the four children in a fixed order, stops at
 * the first absent one and reports its resource name. The wrapper here is a child found by ID, not
 * the root itself.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FieldDocumentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editDocument;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final TextInputLayout inputDocument;

  @NonNull
  public final LinearLayoutClickable layoutWrapper;

  private FieldDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editDocument, @NonNull ImageView imageDelete,
      @NonNull TextInputLayout inputDocument, @NonNull LinearLayoutClickable layoutWrapper) {
    this.rootView = rootView;
    this.editDocument = editDocument;
    this.imageDelete = imageDelete;
    this.inputDocument = inputDocument;
    this.layoutWrapper = layoutWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done manually below and
    // only when requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.field_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edit_document, image_delete, input_document, layout_wrapper. If
    // image_delete is missing, id still equals it at the break, the exception names it, and the
    // later IDs are never tried.
    missingId: {
      id = R.id.edit_document;
      TextInputEditText editDocument = ViewBindings.findChildViewById(rootView, id);
      if (editDocument == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.input_document;
      TextInputLayout inputDocument = ViewBindings.findChildViewById(rootView, id);
      if (inputDocument == null) {
        break missingId;
      }

      id = R.id.layout_wrapper;
      // The generic lookup returns whatever type the variable declares. A view with this ID but
      // another class therefore fails with ClassCastException here, not with null.
      LinearLayoutClickable layoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutWrapper == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new FieldDocumentBinding((RelativeLayout) rootView, editDocument, imageDelete,
          inputDocument, layoutWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
