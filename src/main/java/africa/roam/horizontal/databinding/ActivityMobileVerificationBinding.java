/*
 * Binds the mobile verification screen, whose root is a NestedScrollView, to its resend and verify
 * buttons and its confirmation-code field. inflate builds the tree and hands the root to bind.
 * bind looks up each of the three children in turn and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for the activity_mobile_verification layout.
 */
public final class ActivityMobileVerificationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView mobileVerificationRoot;

  @NonNull
  public final MaterialButton buttonResendCode;

  @NonNull
  public final MaterialButton buttonVerifyCode;

  /**
   * The type is EditText from the app's ui.views package, not android.widget.EditText, so the
   * layout must declare that class for the typed lookup to yield it.
   */
  @NonNull
  public final EditText editConfirmationCode;

  private ActivityMobileVerificationBinding(@NonNull NestedScrollView mobileVerificationRoot,
      @NonNull MaterialButton buttonResendCode, @NonNull MaterialButton buttonVerifyCode,
      @NonNull EditText editConfirmationCode) {
    this.mobileVerificationRoot = mobileVerificationRoot;
    this.buttonResendCode = buttonResendCode;
    this.buttonVerifyCode = buttonVerifyCode;
    this.editConfirmationCode = editConfirmationCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return mobileVerificationRoot;
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_mobile_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order resend, verify, then confirmation code. The first one that returns
    // null decides which id the error reports, even if later views are also missing.
    missingId: {
      id = R.id.button_resend_code;
      MaterialButton buttonResendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonResendCode == null) {
        break missingId;
      }

      id = R.id.button_verify_code;
      MaterialButton buttonVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerifyCode == null) {
        break missingId;
      }

      id = R.id.edit_confirmation_code;
      EditText editConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmationCode == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NestedScrollView.
      return new ActivityMobileVerificationBinding((NestedScrollView) rootView, buttonResendCode,
          buttonVerifyCode, editConfirmationCode);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
