/*
 * Binds the activity_contact_form layout, whose root is a NestedScrollView, to typed references
 * for its five required child views. inflate builds the view tree and hands the root to bind. bind
 * looks each child up by id in a fixed order and builds the binding only when all five exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.ContactForm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityContactFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonSelectCv;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final LinearLayout contentContactFormCvContainer;

  @NonNull
  public final ContactForm formApply;

  @NonNull
  public final LinearLayout layoutCvWrapper;

  /**
   * The argument order must match the call in bind; the two LinearLayout parameters share a type,
   * so swapping them would still compile.
   */
  private ActivityContactFormBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonSelectCv, @NonNull TextView contactTitle,
      @NonNull LinearLayout contentContactFormCvContainer, @NonNull ContactForm formApply,
      @NonNull LinearLayout layoutCvWrapper) {
    this.rootView = rootView;
    this.buttonSelectCv = buttonSelectCv;
    this.contactTitle = contactTitle;
    this.contentContactFormCvContainer = contentContactFormCvContainer;
    this.formApply = formApply;
    this.layoutCvWrapper = layoutCvWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the root is added to parent only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The end of this block is reached only through a break, since its other exit is the return.
    // The lookup order decides which id the error names: if both are missing, button_select_cv is
    // reported ahead of form_apply.
    missingId: {
      id = R.id.button_select_cv;
      MaterialButton buttonSelectCv = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCv == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.content_contact_form_cv_container;
      LinearLayout contentContactFormCvContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContactFormCvContainer == null) {
        break missingId;
      }

      id = R.id.form_apply;
      ContactForm formApply = ViewBindings.findChildViewById(rootView, id);
      if (formApply == null) {
        break missingId;
      }

      id = R.id.layout_cv_wrapper;
      LinearLayout layoutCvWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutCvWrapper == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing view is reported before a root of the
      // wrong type can cause a ClassCastException.
      return new ActivityContactFormBinding((NestedScrollView) rootView, buttonSelectCv,
          contactTitle, contentContactFormCvContainer, formApply, layoutCvWrapper);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // and not one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
