/*
 * A text form field that adds an input type and a minimum length to Field. getType reports TEXT,
 * and getViewHelper passes the minimum length into the FieldTextViewHelper it builds, while the
 * input type is only stored and read through its getter.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.ui.helpers.FieldTextViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldText extends Field {

    /**
     * Stays 0 until setMinimumLength is called, and is handed to the view helper as is.
     */
    private int mMinimumLength;
    private InputType mInputType;

    @Override
    public String toString() {
        return "FieldText{" +
                "mInputType=" + mInputType +
                ", mMinimumLength=" + mMinimumLength +
                "} " + super.toString();
    }

    public InputType getInputType() {
        return mInputType;
    }

    @Override
    public Type getType() {
        return Type.TEXT;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent,
                                   boolean enabled,
                                   FieldView.Listener listener) {
        return new FieldTextViewHelper(this, parent, enabled, mMinimumLength, listener);
    }

    public void setInputType(InputType inputType) {
        mInputType = inputType;
    }

    public void setMinimumLength(int minimumLength) {
        mMinimumLength = minimumLength;
    }
}
