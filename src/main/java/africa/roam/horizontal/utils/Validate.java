/*
 * Each check runs against the text passed in. It then sets an error on the field, either a
 * formatted message or a resource id, or clears the error by passing null.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.EditText;

import za.co.lorrono.library.core.validation.EmailRule;
import za.co.lorrono.library.core.validation.Validator;

/**
 * Input checks in the form of EditText.ValidationListener; each sets or clears the field's error.
 */
public class Validate {

    private Validate() {
    }

    public static void password(CharSequence text, EditText view) {
        // Text exactly PASSWORD_MIN_LENGTH long passes; shorter text shows the length error with
        // that minimum filled in.
        if (text.length() < Constant.PASSWORD_MIN_LENGTH) {
            view.setError(view.getContext().getString(R.string.error_password_length, Integer.toString(Constant.PASSWORD_MIN_LENGTH)));
        } else {
            view.setError(null);
        }
    }

    public static void passwordConfirm(CharSequence text, EditText view, EditText password) {
        if (text.toString().equals(password.getText())) {
            view.setError(null);
        } else {
            view.setError(R.string.error_passwords_dont_match);
        }
    }

    public static void email(CharSequence text, EditText view) {
        // EmailRule from the validation library decides the format; any text it rejects gets the
        // generic input error.
        if (Validator.isValid(text.toString(), new EmailRule())) {
            view.setError(null);
        } else {
            view.setError(R.string.error_input_generic);
        }
    }
}
