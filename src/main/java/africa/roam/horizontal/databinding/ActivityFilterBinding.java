/*
 * Ties the filter layout, rooted at a LinearLayout, to eleven required children. These are a save
 * button, a clear-filter text, a search field, a category frame, two icons, three linear layouts
 * for field groups, a progress bar and an instructions text. inflate loads
 * R.layout.activity_filter and passes the view to bind. bind checks each id in declaration order
 * and either builds the binding through the private constructor or throws a NullPointerException
 * naming the first missing id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityFilterBinding implements ViewBinding {
  /**
   * The top LinearLayout is kept apart from the three LinearLayout fields below, which are found
   * among its children and so are always different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionSave;

  @NonNull
  public final TextView clearFilter;

  /**
   * Unlike the edit-profile and forgot-password bindings, this is the platform
   * android.widget.EditText, so only its standard methods are available.
   */
  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout frameCategorySelect;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layoutAdditionalFieldsLoader;

  @NonNull
  public final LinearLayout layoutFields;

  @NonNull
  public final LinearLayout layoutFieldsExtra;

  /**
   * The progress bar and layoutAdditionalFieldsLoader are separate views; the binding sets the
   * visibility of neither and leaves that to the caller.
   */
  @NonNull
  public final ProgressBar progressAdditionalFields;

  @NonNull
  public final TextView textInstructionsFieldsExtra;

  /**
   * Private; every argument arrives from bind already checked to be non-null.
   */
  private ActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionSave,
      @NonNull TextView clearFilter, @NonNull EditText editSearch,
      @NonNull FrameLayout frameCategorySelect, @NonNull ImageView iconFilter,
      @NonNull ImageView imageClose, @NonNull LinearLayout layoutAdditionalFieldsLoader,
      @NonNull LinearLayout layoutFields, @NonNull LinearLayout layoutFieldsExtra,
      @NonNull ProgressBar progressAdditionalFields,
      @NonNull TextView textInstructionsFieldsExtra) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.clearFilter = clearFilter;
    this.editSearch = editSearch;
    this.frameCategorySelect = frameCategorySelect;
    this.iconFilter = iconFilter;
    this.imageClose = imageClose;
    this.layoutAdditionalFieldsLoader = layoutAdditionalFieldsLoader;
    this.layoutFields = layoutFields;
    this.layoutFieldsExtra = layoutFieldsExtra;
    this.progressAdditionalFields = progressAdditionalFields;
    this.textInstructionsFieldsExtra = textInstructionsFieldsExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated LinearLayout rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so if action_save and image_close
      // are both missing, only action_save is reported.
      id = R.id.action_save;
      MaterialButton actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      TextView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // The inferred type is android.widget.EditText; a view of an unrelated class under
      // edit_search fails with ClassCastException instead of the missing-view error.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.frame_category_select;
      FrameLayout frameCategorySelect = ViewBindings.findChildViewById(rootView, id);
      if (frameCategorySelect == null) {
        break missingId;
      }

      id = R.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_additional_fields_loader;
      LinearLayout layoutAdditionalFieldsLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalFieldsLoader == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = ViewBindings.findChildViewById(rootView, id);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_fields_extra;
      LinearLayout layoutFieldsExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutFieldsExtra == null) {
        break missingId;
      }

      id = R.id.progress_additional_fields;
      ProgressBar progressAdditionalFields = ViewBindings.findChildViewById(rootView, id);
      if (progressAdditionalFields == null) {
        break missingId;
      }

      id = R.id.text_instructions_fields_extra;
      TextView textInstructionsFieldsExtra = ViewBindings.findChildViewById(rootView, id);
      if (textInstructionsFieldsExtra == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityFilterBinding((LinearLayout) rootView, actionSave, clearFilter, editSearch,
          frameCategorySelect, iconFilter, imageClose, layoutAdditionalFieldsLoader, layoutFields,
          layoutFieldsExtra, progressAdditionalFields, textInstructionsFieldsExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, such as package:id/action_save, so the message
    // identifies the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
