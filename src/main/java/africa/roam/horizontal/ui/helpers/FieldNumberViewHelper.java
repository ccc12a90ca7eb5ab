/*
 * Backs a single number input. After the required check passes, isValid parses the text and checks
 * it against the field's inclusive min and max range. A value of 0, which is also what empty input
 * reads as, skips the range check. getValues sends the raw text, not the parsed number.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class FieldNumberViewHelper extends FieldNumberViewHelperBase<FieldNumber> {

    private TextInputLayout inputLayout;

    /**
     * -1 means not parsed since creation or the last clear; only isValid writes the parsed value
     * here.
     */
    private double lastValue = -1.0f;

    @Override
    public void clear() {
        lastValue = -1;
        inputLayout.getEditText().setText(null);
    }

    @Override
    public void disable() {
        super.disable();
        inputLayout.setEnabled(false);
        // Disables the layout itself as well as whatever the base disable does.
        inputLayout.setFocusable(false);
    }

    @Override
    public boolean isValid() {
        boolean valid = isValidRequired(inputLayout);

        if (valid) {
            // Starts false so that a NumberFormatException reaching the catch leaves the field
            // invalid with the generic message.
            valid = false;
            int errorMessageId = R.string.error_input_generic;
            String[] args = null;
            try {
                // getValue already turns parse failures into 0.0, which the zero check below then
                // accepts.
                lastValue = getValue(inputLayout);
                long min = getField().getMin();
                long max = getField().getMax();
                // Zero passes without a range check. With min 5 and max 10, an empty input reads
                // as 0 and is valid, while 12 fails with the arguments 5 and 10 for the message.
                if (Double.compare(lastValue, 0.0f) != 0) {
                    if (lastValue < min || lastValue > max) {
                        errorMessageId = R.string.error_field_number_range;
                        args = new String[] { Long.toString(min), Long.toString(max) };
                    } else {
                        valid = true;
                    }
                } else {
                    valid = true;
                }
            } catch (NumberFormatException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            if (valid) {
                hideError(inputLayout);
            } else {
                showError(inputLayout, errorMessageId, args);
            }
        }

        return valid;
    }

    @Override
    public void populate() {
        inputLayout = (TextInputLayout) findViewById(R.id.input_text);
        // populateInput also registers this listener on the EditText inside the layout.
        inputLayout.setOnFocusChangeListener(this);
        setupInput(inputLayout);
        populateInput(inputLayout, getField().getDefaultValue());
        inputLayout.setHint(getHint());
    }

    public FieldNumberViewHelper(
            FieldNumber field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public String getValueString() {
        return getValueString(inputLayout);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // The text is sent as typed, so an empty input gives an empty string.
        return getDefaultValues(getValueString(inputLayout));
    }

    @Override
    public int getViewResId() {
        return R.layout.field_number;
    }

    @Override
    public boolean hasInput() {
        return !TextUtils.isEmpty(inputLayout.getEditText().getText().toString());
    }

    @Override
    public void setError(String error) {
        showError(inputLayout, error);
    }
}
