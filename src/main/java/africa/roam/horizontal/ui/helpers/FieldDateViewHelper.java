/*
 * Backs a date form field whose date is held as three ints: year, a 1-based month and day. Tapping
 * the wrapper opens a date picker dialog. The chosen date is shown in the text input and returned
 * by getValues as year-month-day, with month and day padded by NumberUtils.prependZero. The picker
 * works with 0-based months, so onClick subtracts one and onDateSet adds one. populate must run
 * before clear, loadDefaultDate or onDateSet, because it assigns the inputLayout they write to.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldDate;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.NumberUtils;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldDateViewHelper extends FieldView<FieldDate>
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * These start at 0 and clear sets them to -1, so in both states hasInput is false until a full
     * date is set.
     */
    private int year;
    private int month;
    private int day;

    private TextInputLayout inputLayout;

    /**
     * Returns an empty string while any part is not positive, so an unset field reports no value.
     */
    private String formatDate() {
        String value = "";
        if (hasInput()) {
            value = year
                    + "-"
                    + NumberUtils.prependZero(month, 2)
                    + "-"
                    + NumberUtils.prependZero(day, 2);
        }
        return value;
    }

    private void loadDefaultDate() {
        String defaultValue = getField().getDefaultValueAsString();
        if (!TextUtils.isEmpty(defaultValue)) {
            // The default must have at least three dash-separated integer parts, with the month
            // already 1-based. Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric
            // parts throw NumberFormatException.
            String[] parts = defaultValue.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
            inputLayout.getEditText().setText(formatDate());
        }
    }

    @Override
    public void clear() {
        year = -1;
        day = -1;
        month = -1;
        inputLayout.getEditText().setText(null);
    }

    @Override
    public void onClick(View view) {
        removeFocus();
        if (hasInput()) {
            // The stored month is 1-based and the picker expects 0-based, so for example a stored
            // 3 opens the picker on month index 2.
            DialogUtil.dateDialog(getContext(), year, month - 1, day, this).show();
        } else {
            DialogUtil.dateDialog(getContext(), this).show();
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.year = year;
        // The picker reports January as 0. Storing it as 1 keeps month > 0 in hasInput and gives
        // the right number in formatDate.
        this.month = month + 1;
        this.day = day;
        inputLayout.getEditText().setText(formatDate());
    }

    @Override
    public void populate() {
        LinearLayout layoutWrapper = (LinearLayout) findViewById(R.id.layout_wrapper);
        inputLayout = (TextInputLayout) findViewById(R.id.input_date);
        layoutWrapper.setOnClickListener(this);
        setupInput(inputLayout);
        loadDefaultDate();
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    public FieldDateViewHelper(
            FieldDate field, ViewGroup parent, boolean ignoreRequired, FieldView.Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    protected void clearErrors() {
        clearError(inputLayout);
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        return getDefaultValues(formatDate());
    }

    @Override
    public int getViewResId() {
        return R.layout.field_date;
    }

    @Override
    public boolean hasInput() {
        // All three parts must be positive, so both the initial 0 and the cleared -1 count as no
        // input.
        return year > 0 && month > 0 && day > 0;
    }

    @Override
    public boolean isValid() {
        return isValidRequired(inputLayout);
    }

    @Override
    public boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public void setError(String error) {
        showError(inputLayout, error);
    }
}
