/*
 * A time form field that reports TIME, builds its view through FieldTimeViewHelper and keeps its
 * own string default alongside the one held by Field.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldTimeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

public class FieldTime extends Field {

    private String mDefault;

    @Override
    public Object getDefaultValue() {
        return super.getDefaultValue() != null ? super.getDefaultValue() : getDefault();
    }

    @Override
    public String toString() {
        return "FieldTime{" +
                "mDefault='" + mDefault + '\'' +
                "} " + super.toString();
    }

    public String getDefault() {
        return mDefault;
    }

    @Override
    public Type getType() {
        return Type.TIME;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent,
                                   boolean enabled,
                                   FieldView.Listener listener) {
        return new FieldTimeViewHelper(this, parent, enabled, listener);
    }

    public void setDefault(String aDefault) {
        mDefault = aDefault;
    }
}
