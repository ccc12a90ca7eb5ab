/*
 * Shared base for number fields. It adds the unit to the label, parses input text to a double and
 * sets the keyboard type and any default value. Its own getValues, getViewResId, isValid and
 * populate only return null, 0, false or nothing, so subclasses override the ones they need.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public abstract class FieldNumberViewHelperBase<T extends FieldNumber> extends FieldView<T> {

    @Override
    protected String getLabel() {
        String label = super.getLabel();
        // A unit with a non-empty title is added in parentheses, so label Weight with unit kg
        // becomes Weight (kg). A null unit or empty title leaves the label as it is.
        if (getField().getUnit() != null) {
            if (!TextUtils.isEmpty(getField().getUnit().getTitle())) {
                label += " (" + getField().getUnit().getTitle() + ")";
            }
        }

        return label;
    }

    /**
     * Empty text and unparsable text both return 0.0, the latter after logging, so callers cannot
     * tell them apart from a typed zero.
     */
    protected Double getValue(TextInputLayout layout) {
        try {
            String str = layout.getEditText().getText().toString();
            double value = 0.0f;
            if (!TextUtils.isEmpty(str)) {
                value = Double.parseDouble(str);
            }

            return value;
        } catch (NumberFormatException e) {
            Log.e("FieldNumberViewBase", e.getMessage(), e);
        }

        return 0.0;
    }

    protected void populateInput(TextInputLayout inputLayout, Double defaultValue) {
        TextInputEditText editText = (TextInputEditText) inputLayout.getEditText();
        editText.setOnFocusChangeListener(this);
        // Decimal fields allow a decimal point, and other fields accept digits only.
        editText.setInputType(
                getField().isDecimal() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);

        // Only positive defaults are written, so null, zero and negative values leave the input
        // empty. A non-decimal field shows the truncated integer, so 3.7 becomes 3, while a
        // decimal field shows 3.0 for 3.
        if (defaultValue != null && defaultValue > 0f) {
            editText.setText(getField().isDecimal() ? Double.toString(defaultValue) : Integer.toString(defaultValue.intValue()));
        }
    }

    public FieldNumberViewHelperBase(T field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    protected String getValueString(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return null;
    }

    @Override
    public int getViewResId() {
        return 0;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void populate() {}

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }
}
