/*
 * Runs a time-of-day form field that keeps hour and minute as ints, with -1 in both meaning no
 * time. populate reads the field's default "H:M" string. Clicking the wrapper opens a time picker
 * seeded with the current values, and onTimeSet stores the result and refreshes the text. Values
 * are sent as the hour and minute each passed through prependZero at width 2 and joined by a
 * colon.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldTime;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.NumberUtils;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldTimeViewHelper extends FieldView<FieldTime> implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    private TextInputLayout inputLayout;

    /**
     * Both are -1 when no time is set (clearTime); hasInput needs both to be zero or more.
     */
    private int hour;
    private int minute;

    public FieldTimeViewHelper(FieldTime field,
                               ViewGroup parent,
                               boolean shouldAddToParent,
                               Listener listener) {
        super(field, parent, shouldAddToParent, listener);
    }

    @Override
    public void populate() {
        LinearLayoutClickable view = findViewById(R.id.layout_wrapper);
        inputLayout = findViewById(R.id.input_time);

        view.setOnClickListener(this);
        setupInput(inputLayout);

        String defaultValue = getField().getDefaultValueAsString();

        // A default without a colon clears the time. Only the first two parts are read, e.g.
        // "14:30:00" gives hour 14 and minute 30; a non-numeric part makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(defaultValue)
                && defaultValue.contains(":")) {
            String[] splits = defaultValue.split(":");

            // A trailing colon such as "14:" splits into one part and clears the time.
            if (splits != null
                    && splits.length >= 2) {
                hour = Integer.parseInt(splits[0]);
                minute = Integer.parseInt(splits[1]);
            }
            else {
                clearTime();
            }
        }
        else {
            clearTime();
        }

        updateInputText();
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    @Override
    public int getViewResId() {
        return R.layout.field_time;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // Sends the formatted string built from the current hour and minute.
        return getDefaultValues(formatTime());
    }

    @Override
    public boolean isValid() {
        return isValidRequired(inputLayout);
    }

    @Override
    public void setError(String text) {
        showError(inputLayout, text);
    }

    @Override
    public boolean hasInput() {
        // Both must be set; one at -1 means no time.
        return hour >= 0 && minute >= 0;
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public void clear() {
        clearTime();
        updateInputText();
    }

    /**
     * Update value of the input field displaying the time
     */
    private void updateInputText() {
        if (hasInput()) {
            // The shown text uses the same format as the value that is sent.
            inputLayout.getEditText().setText(formatTime());
        }
        else {
            inputLayout.getEditText().setText(null);
        }
    }

    /**
     * Convert the time into a string representation which can be sent to the API
     */
    private String formatTime() {
        String result = NumberUtils.prependZero(hour, 2);
        result += ":";
        result += NumberUtils.prependZero(minute, 2);
        return result;
    }

    private void clearTime() {
        hour    = -1;
        minute  = -1;
    }

    @Override
    public void onClick(View view){
        removeFocus();
        // The picker opens on the current hour and minute, which are -1 while unset.
        DialogUtil.time(getContext(), hour, minute, this).show();
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Stores the picked time, which replaces any default or earlier choice.
        this.hour = hourOfDay;
        this.minute = minute;

        updateInputText();
    }
}
