/*
 * Checkbox field whose default is read back as a Boolean and whose view is a
 * FieldCheckboxViewHelper.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldCheckboxViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

public class FieldCheckbox extends Field {
    private static final String TAG = "FieldCheckbox";

    /**
     * A stored Boolean is returned as it is, and anything else is parsed from its text, so "TRUE"
     * gives true and "yes" gives false. With no default, the call on null throws; that is caught,
     * logged and becomes false.
     */
    @Override
    public Boolean getDefaultValue() {
        try {
            Object defaultValue = super.getDefaultValue();
            return (defaultValue instanceof  Boolean) ? (boolean) defaultValue : Boolean.parseBoolean(defaultValue.toString());
        } catch (RuntimeException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public Type getType() {
        return Type.CHECKBOX;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, FieldView.Listener listener) {
        return new FieldCheckboxViewHelper(this, parent, isEditMode, listener);
    }

    @Override
    public String toString() {
        return "FieldCheckbox{} " + super.toString();
    }
}
