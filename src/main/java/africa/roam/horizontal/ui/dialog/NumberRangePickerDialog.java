/*
 * Lets the user pick a minimum and a maximum from one integer range, using two NumberPickers
 * inside an AlertDialog. The range, the starting selection, the title and the listener are set
 * through setters before the dialog is created, because onCreateDialog reads those fields once.
 * While the user scrolls, onValueChange keeps min at or below max by moving the other picker. Save
 * sends both picker values to the listener, and Clear calls onValuesClear.
 */
package africa.roam.horizontal.ui.dialog;

import africa.roam.horizontal.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A simple {@link DialogFragment} subclass displaying a dialog with 2 number pickers.
 * Use the {@link NumberRangePickerDialog#setListener(Listener)} method to add a listener to get notified when values are set.
 */
public class NumberRangePickerDialog extends DialogFragment implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {
    private NumberPicker maxPicker, minPicker;
    private int minValue, maxValue;
    /**
     * -1 means no starting selection whenever -1 lies outside the range; any out-of-range value
     * falls back to the range bound.
     */
    private int selectedMin = -1, selectedMax = -1;
    private Listener listener;
    private String title;

    private View createPickerView() {
        // No parent is given because the AlertDialog supplies the container for this view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_number_picker_range, null, false);

        minPicker = v.findViewById(R.id.picker_min);
        maxPicker = v.findViewById(R.id.picker_max);

        //Configure both pickers
        configurePicker(minPicker);
        configurePicker(maxPicker);

        //Set the initial values
        if (selectedMax > maxValue || selectedMax < minValue) {
            maxPicker.setValue(maxValue);
        } else {
            maxPicker.setValue(selectedMax);
        }
        if (selectedMin > maxValue || selectedMin < minValue) {
            minPicker.setValue(minValue);
        } else {
            minPicker.setValue(selectedMin);
        }

        return v;
    }

    /**
     * Configures a NumberPicker view
     */
    private void configurePicker(NumberPicker picker) {
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        // Wrapping lets a picker jump from one end to the other. For example, max wrapping from 10
        // to 0 pulls min down to 0 in onValueChange.
        picker.setWrapSelectorWheel(true);
        picker.setOnValueChangedListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling with back or an outside tap reaches neither branch, so the listener hears
        // nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (listener != null) {
                    listener.onValuesClear();
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                if (listener != null) {
                    // Values are read from the pickers, so they match what is on screen rather
                    // than the selectedMin and selectedMax fields.
                    listener.onValuesSet(minPicker.getValue(), maxPicker.getValue());
                }
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), getTheme())
                .setView(createPickerView())
                .setTitle(title)
                .setNegativeButton(R.string.button_clear, this)
                .setPositiveButton(R.string.button_save, this)
                .setCancelable(true)
                .create();
    }

    /**
     * Example: min 3 and max 4; the user scrolls min to 6, so max is moved to 6. If instead max is
     * scrolled down to 2, min is moved to 2.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int minValue = minPicker.getValue();
        int maxValue = maxPicker.getValue();
        if (minValue > maxValue) {
            switch (picker.getId()) {
                case R.id.picker_min:
                    maxPicker.setValue(minValue);
                    break;
                case R.id.picker_max:
                    minPicker.setValue(maxValue);
                    break;
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The long is narrowed with a plain cast, so the bound must fit in an int.
     */
    public void setMax(long maxValue) {
        this.maxValue = (int)maxValue;
    }

    public void setMin(long minValue) {
        this.minValue = (int)minValue;
    }

    public void setSelectedMax(int selectedMax) {
        this.selectedMax = selectedMax;
    }

    public void setSelectedMin(int selectedMin) {
        this.selectedMin = selectedMin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * onValuesClear follows the negative (Clear) button and onValuesSet the positive (Save)
     * button.
     */
    public interface Listener {
        void onValuesClear();

        void onValuesSet(int minValue, int maxValue);
    }
}
