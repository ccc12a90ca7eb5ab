/*
 * Builds a password form field with a main input and an optional confirm input, shown only when
 * the field's isIncludeConfirm flag is set. populate looks up both layouts and either wires the
 * confirm input or hides it, so it must run before any method that reads the inputs. Validation
 * runs in a chain: the inherited required check, then a six-character minimum, then an exact match
 * between the two inputs. Only the main input's text is submitted.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldPassword;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldPasswordHelper extends FieldView<FieldPassword> {

	private TextInputLayout passwordInput, passwordConfirmInput;

	@Override
	public void clear() {
		passwordInput.getEditText().setText(null);
		passwordConfirmInput.getEditText().setText(null);
	}

	@Override
	protected void clearErrors() {
		clearError(passwordConfirmInput);
		clearError(passwordInput);
	}

	@Override
	public boolean hasInput() {
		boolean hasPassword = !TextUtils.isEmpty(passwordInput.getEditText().getText().toString());
		// The confirm input counts only when it is shown. When it is hidden, its text is never
		// read here.
		if(!hasPassword && getField().isIncludeConfirm()) {
			hasPassword = !TextUtils.isEmpty(passwordConfirmInput.getEditText().getText().toString());
		}
		return hasPassword;
	}

	@Override
	public boolean isValid() {
		// The confirm input is checked only after the main input passes, so a too-short main
		// password reports its own error and skips the match test.
		boolean isValid = isValidRequired(passwordInput);
		if(isValid && getField().isIncludeConfirm()) {
			isValid = isValidRequired(passwordConfirmInput);
			if(isValid) {
				// Exact string comparison, so "secret1" against "secret2" fails and the mismatch
				// error goes on the confirm input, not the main one.
				if(passwordInput.getEditText().getText().toString().equals(passwordConfirmInput.getEditText().getText().toString())) {
					isValid = true;
				} else {
					isValid = false;
					showError(passwordConfirmInput, R.string.error_passwords_dont_match);
				}
			}
		}
		return isValid;
	}

	@Override
	protected boolean isValidRequired(TextInputLayout input) {
		boolean isValid = super.isValidRequired(input);
		if(isValid) {
			// Adds a minimum of 6 characters on top of the inherited required check. A 5-character
			// entry fails and shows the length error with "6" as its argument.
			isValid = input.getEditText().getText().length() >= 6 ? true : false;
			if(!isValid) {
				showError(input, R.string.error_password_length, Integer.toString(6));
			}
		}
		return isValid;
	}

	@Override
	public void populate() {
		// These lookups must happen before clear, hasInput, isValid or getValues, because all of
		// them dereference both inputs.
		passwordInput = (TextInputLayout) findViewById(R.id.input_password);
		passwordConfirmInput = (TextInputLayout) findViewById(R.id.input_password_confirm);
		setupInput(passwordInput, getHint(getContext().getString(R.string.title_password)));
		passwordInput.setOnFocusChangeListener(this);
		if(getField().isIncludeConfirm()) {
			setupInput(passwordConfirmInput, getContext().getString(R.string.hint_confirm_password));
			passwordConfirmInput.setOnFocusChangeListener(this);
		} else {
			// A hidden confirm input is never validated, because every confirm check is gated on
			// isIncludeConfirm.
			passwordConfirmInput.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean requiresFragmentManager() {
		return false;
	}

	@Override
	public void setError(String error) {
		// Errors from outside always land on the main input.
		showError(passwordInput, error);
	}

	public FieldPasswordHelper(FieldPassword field, ViewGroup viewGroup, boolean hasTitleSpace, Listener listener) {
		super(field, viewGroup, hasTitleSpace, listener);
	}

	@Override
	public ArrayList<Field.Value> getValues() {
		// The confirm text is used only for matching in isValid and is never submitted.
		return getDefaultValues(passwordInput.getEditText().getText().toString());
	}

	@Override
	public int getViewResId() {
		return R.layout.field_password;
	}
}
