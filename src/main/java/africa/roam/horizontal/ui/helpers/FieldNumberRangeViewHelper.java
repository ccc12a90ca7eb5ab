/*
 * Backs a number field with a minimum input and a maximum input. getValues sends two entries,
 * keyed by the field's min and max ids. Validation applies the required rule to each input and
 * requires max to be at least min, and always reports a failure under the max input.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldNumberRangeViewHelper extends FieldNumberViewHelperBase<FieldNumberRange> {

    private TextInputLayout minLayout;
    private TextInputLayout maxLayout;

    @Override
    public void clear() {
        maxLayout.getEditText().setText(null);
        minLayout.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(minLayout);
        clearError(maxLayout);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values = new ArrayList<>();

        Field.Value min = new Field.Value();
        min.setKey(getField().getMinId());
        min.setType(getField().getType());
        // getValue reads empty or unparsable text as 0.0, so an empty input is sent as 0.
        min.setValue(getValue(minLayout));
        values.add(min);

        Field.Value max = new Field.Value();
        max.setKey(getField().getMaxId());
        max.setType(getField().getType());
        max.setValue(getValue(maxLayout));
        values.add(max);

        return values;
    }

    @Override
    public boolean isValid() {
        boolean valid = isValidRequired(minLayout);
        int errorMessageId = R.string.error_input_generic;
        if (valid) {
            valid = isValidRequired(maxLayout);
            // This comparison runs even when max failed its required check. For example, min 10
            // with an empty max reads as 0 < 10 and selects the max-bigger-than-min message.
            if (getValue(maxLayout) < getValue(minLayout)) {
                valid = false;
                errorMessageId = R.string.error_input_max_bigger_then_min;
            }
        }

        if (!valid) {
            // A failed min check is also shown under the max input, with the generic message.
            showError(maxLayout, errorMessageId, new String[0]);
        } else {
            // A passing range removes errors from both inputs.
            clearErrors();
        }

        return valid;
    }

    @Override
    public void populate() {
        minLayout = (TextInputLayout) findViewById(R.id.input_min);
        maxLayout = (TextInputLayout) findViewById(R.id.input_max);

        // populateInput writes only positive defaults, so a default of 0 leaves the input empty.
        populateInput(minLayout, getField().getDefaultMin());
        populateInput(maxLayout, getField().getDefaultMax());

        // Each hint is the min or max title followed by the label, which getLabel gives a unit
        // suffix.
        setupInput(
                maxLayout, getHint(getContext().getString(R.string.title_max) + " " + getLabel()));
        setupInput(minLayout, getHint(getContext().getString(R.string.title_min) + " " + getLabel()));
    }

    public FieldNumberRangeViewHelper(FieldNumberRange field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_number_input_range;
    }

    @Override
    public boolean hasInput() {
        // Text in either input counts as input.
        return !TextUtils.isEmpty(maxLayout.getEditText().getText().toString())
                || !TextUtils.isEmpty(minLayout.getEditText().getText().toString());
    }

    @Override
    public void setError(String error) {
        // setError marks the min input, while isValid places its errors on the max input.
        minLayout.setError(error);
    }
}
