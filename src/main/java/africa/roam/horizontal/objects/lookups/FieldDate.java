/*
 * A Field of the date type. getType reports Type.DATE, and getViewHelper builds the helper that
 * shows or edits the field on screen.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldDateViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

/**
 * Date field. Its value is sent as yyyy-MM-dd.
 */
public class FieldDate extends Field {

    @Override
    public Type getType() {
        return Type.DATE;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, FieldView.Listener listener) {
        // Each call builds a new helper bound to this field and the given parent.
        return new FieldDateViewHelper(this, parent, isEditMode, listener);
    }

    @Override
    public String toString() {
        return "FieldDate{} " + super.toString();
    }
}
