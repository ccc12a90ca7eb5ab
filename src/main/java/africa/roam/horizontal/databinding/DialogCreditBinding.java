/*
 * Inflates the dialog_credit layout and keeps typed references to its views, so callers avoid
 * repeated lookups by ID. The layout root is a TextInputLayout, and it serves both as the root
 * view and as creditsDialogLayout. Both inflate overloads end in bind. bind requires the
 * credits_dialog_value EditText to exist below the root; if it is missing, bind throws a
 * NullPointerException naming that resource.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogCreditBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root to it instead of searching for a
   * child view.
   */
  @NonNull
  public final TextInputLayout creditsDialogLayout;

  @NonNull
  public final EditText creditsDialogValue;

  private DialogCreditBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout creditsDialogLayout, @NonNull EditText creditsDialogValue) {
    this.rootView = rootView;
    this.creditsDialogLayout = creditsDialogLayout;
    this.creditsDialogValue = creditsDialogValue;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is built without a parent's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so it returns the layout root rather than the
    // parent; attaching is then done by hand. If attachToParent is true while parent is null, the
    // addView call throws.
    View root = inflater.inflate(R.layout.dialog_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreditBinding bind(@NonNull View rootView) {
    // If the root is not a TextInputLayout, this cast throws ClassCastException before any child
    // lookup.
    TextInputLayout creditsDialogLayout = (TextInputLayout) rootView;

    int id;
    // Inside this labeled block, a failed lookup breaks out with id still holding the ID it was
    // searching for, and the code after the block reports that ID.
    missingId: {
      id = R.id.credits_dialog_value;
      EditText creditsDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (creditsDialogValue == null) {
        break missingId;
      }

      return new DialogCreditBinding((TextInputLayout) rootView, creditsDialogLayout,
          creditsDialogValue);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
