/*
 * Shows a FieldCheckbox as a switch whose label reads enabled or disabled, copies its state into
 * checkedValue for getValues, and records whether the user changed it. populate must run first,
 * since it finds the switch and applies the default. Validation and error display do nothing, so
 * the field is always valid.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldCheckbox;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

public class FieldCheckboxViewHelper extends FieldView<FieldCheckbox> implements CompoundButton.OnCheckedChangeListener {

    private SwitchMaterial switchView;
    private boolean checkedValue;
    /**
     * Set by any checked change after populate attaches the listener, including a change caused by
     * clear.
     */
    private boolean userChanged = false;

    public FieldCheckboxViewHelper(FieldCheckbox field, ViewGroup fieldGroup, boolean populate, FieldView.Listener listener) {
        super(field, fieldGroup, populate, listener);
    }

    private void updateLabel() {

        int stringId = switchView.isChecked() ? R.string.text_enabled : R.string.text_disabled;

        switchView.setText(stringId);

    }


    /**
     * Only a change from checked fires the listener, which then updates checkedValue, the label
     * and userChanged; before populate, this does nothing.
     */
    @Override
    public void clear() {
        if (switchView != null) {
            switchView.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        userChanged = true;
        checkedValue = isChecked;
        updateLabel();
    }

    @Override
    public void populate() {
        switchView = (SwitchMaterial) findViewById(R.id.switch_main);
        boolean defaultChecked = getField().getDefaultValue();

        switchView.setChecked(defaultChecked);

        checkedValue = defaultChecked;

        updateLabel();

        switchView.setOnCheckedChangeListener(this);
    }

    @Override
    protected void clearErrors() {

    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return getDefaultValues(checkedValue);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_checkbox;
    }

    /**
     * Reports input only after the switch has changed since populate.
     */
    @Override
    public boolean hasInput() {
        return userChanged;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    @Override
    public void setError(String error) {

    }

}
