package africa.roam.horizontal.enums;

import africa.roam.horizontal.R;

import android.util.Patterns;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * Input kinds of a text field: each sets the keyboard type on the input and checks its text.
 */
public enum InputType {
    EMAIL(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            Patterns.EMAIL_ADDRESS, R.string.error_email_invalid),
    PHONE_NUMBER(android.text.InputType.TYPE_CLASS_PHONE,
            Patterns.PHONE, R.string.error_phone_number_format_invalid);

    private int mInputType;
    private Pattern mPattern;
    @StringRes
    private int mErrorResId;

    InputType(int inputType, Pattern pattern, @StringRes int errorResId) {
        mInputType = inputType;
        mPattern = pattern;
        mErrorResId = errorResId;
    }

    public void format(TextInputLayout inputLayout) {
        inputLayout.getEditText().setInputType(mInputType);
    }

    /**
     * 0 when the text is empty or matches, otherwise the error string.
     */
    @StringRes
    public int getErrorResId(TextInputLayout inputLayout) {
        String text = inputLayout.getEditText().getText().toString().trim();
        return text.isEmpty() || mPattern.matcher(text).matches() ? 0 : mErrorResId;
    }
}
