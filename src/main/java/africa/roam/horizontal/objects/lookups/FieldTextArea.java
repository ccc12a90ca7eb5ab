/*
 * A multi-line text field whose getType reports TEXTAREA and whose view comes from
 * FieldTextAreaViewHelper; it also carries a maximum that callers can set and read.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldTextAreaViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldTextArea extends Field {

    /**
     * Starts at -1 until setMax is called; it is not passed to the view helper here, which
     * receives the whole field instead.
     */
    private int mMax = -1;

    @Override
    public String toString() {
        return "FieldTextArea{" +
                "mMax=" + mMax +
                "} " + super.toString();
    }

    public int getMax() {
        return mMax;
    }

    @Override
    public Type getType() {
        return Type.TEXTAREA;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent,
                                   boolean enabled,
                                   FieldView.Listener listener) {
        return new FieldTextAreaViewHelper(this, parent, enabled, listener);
    }

    public void setMax(int max) {
        mMax = max;
    }
}
