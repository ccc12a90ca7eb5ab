package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;
import africa.roam.horizontal.objects.lookups.FieldYearRange;
import africa.roam.horizontal.ui.dialog.NumberRangePickerDialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Form field that picks a year range through a dialog. A value of -1 in either selected bound
 * means no range is chosen.
 */
public class FieldYearRangeViewHelper extends FieldView<FieldYearRange> implements NumberRangePickerDialog.Listener, View.OnClickListener
{
	private TextInputLayout         inputLayout;
	/**
	 * -1 means unset. Both bounds must differ from -1 before getValues reports anything.
	 */
	private int                     selectedMin = -1;
	private int                     selectedMax = -1;

	/**
	 * Class constructor
	 *
	 * @param field The field to use
	 * @param parent The parent view group
	 * @param fragmentManager Whether or not a fragment manager is required
	 * @param listener The view listener
	 */
	public FieldYearRangeViewHelper(final FieldYearRange field,
		final ViewGroup parent,
		final boolean fragmentManager,
		FieldView.Listener listener)
	{
		super(field, parent, fragmentManager, listener);

	}

	private void showRangePicker()
	{
		final FieldYearRange field                      = getField();
		final NumberRangePickerDialog numberPickerView  = new NumberRangePickerDialog();

		numberPickerView.setMin(field.getMin());
		numberPickerView.setMax(field.getMax());
		// Passing the current selection, or -1, lets the dialog reopen on the last picked range.
		numberPickerView.setSelectedMin(selectedMin);
		numberPickerView.setSelectedMax(selectedMax);
		numberPickerView.setTitle(field.getLabel());
		numberPickerView.setListener(this);

		numberPickerView.show(getFragmentManager(), "tag_dialog");


	}

	/**
	 * Clears the selected range
	 */
	@Override
	public void clear()
	{
		inputLayout.getEditText().setText(null);
		selectedMin = selectedMax = -1;
	}

	/**
	 * Gets the values for this field
	 *
	 * @return The field values
	 */
	@Override
	public ArrayList<Field.Value> getValues()
	{
		final ArrayList<Field.Value> values = new ArrayList<>();
		// Both bounds must be set. A half-set range yields an empty list, never a single value.
		if (selectedMax != -1 && selectedMin != -1) {
			final Field.Value minValue = new Field.Value();

			// Min and max go out under the field's separate min and max keys, always in the order
			// min then max.
			minValue.setKey(getField().getMinId());
			minValue.setType(getField().getType());
			minValue.setValue(selectedMin);

			values.add(minValue);

			final Field.Value maxValue = new Field.Value();

			maxValue.setKey(getField().getMaxId());
			maxValue.setType(getField().getType());
			maxValue.setValue(selectedMax);

			values.add(maxValue);

		}
		return values;
	}

	/**
	 * Handles a click on the field and shows the year range picker
	 *
	 * @param view The tapped view
	 */
	@Override
	public void onClick(View view)
	{
		// Focus is dropped before the dialog opens. Any error is cleared as soon as the picker is
		// shown, before a value is picked.
		removeFocus();
		showRangePicker();
		clearErrors();
	}

	/**
	 * Clears the selected year range
	 */
	@Override
	public void onValuesClear()
	{
		selectedMin = -1;
		selectedMax = -1;
		inputLayout.getEditText().setText(null);
	}

	/**
	 * Sets the new year range
	 *
	 * @param min The selected minimum year
	 * @param max The selected maximum year
	 */
	@Override
	public void onValuesSet(int min, int max)
	{
		selectedMin = min;
		selectedMax = max;
		// hasInput and isValidRequired read this text, so the selection must be mirrored into the
		// input.
		inputLayout.getEditText().setText(getContext().getString(R.string.text_year_range_selected, Integer.toString(selectedMin), Integer.toString(selectedMax)));
	}

	/**
	 * Populates the view with the given information
	 */
	@Override
	public void populate()
	{
		final FieldNumberRange field    = (FieldNumberRange) getField();
		// clear, setError, hasInput and isValid all use inputLayout, which stays null until
		// populate has run.
		inputLayout                     = findViewById(R.id.input_year_range);

		setupInput(inputLayout);

		final LinearLayout wrapper      = findViewById(R.id.layout_wrapper);
		wrapper.setOnClickListener(this);

		if (field.hasDefaults()) {
			// A default applies only when both bounds are above zero. Otherwise the field starts
			// empty.
			if (field.getDefaultMin() > 0 && field.getDefaultMax() > 0) {
				onValuesSet(field.getDefaultMin().intValue(), field.getDefaultMax().intValue());
			}
		}

	}

	/**
	 * Clears any errors on the current input
	 */
	@Override
	protected void clearErrors()
	{
		clearError(inputLayout);
	}

	/**
	 * Gets the view resource id
	 *
	 * @return view resource id
	 */
	@Override
	public int getViewResId()
	{
		return R.layout.field_year_range;
	}

	/**
	 * Checks if the current field has any inputs
	 *
	 * @return true if the field has any inputs
	 */
	@Override
	public boolean hasInput()
	{
		return !TextUtils.isEmpty(inputLayout.getEditText().getText().toString());
	}

	/**
	 * Validates the current field to check for any errors
	 *
	 * @return true if the current input is valid
	 */
	@Override
	public boolean isValid()
	{
		return isValidRequired(inputLayout);
	}

	/**
	 * Checks if this field requires a fragment manager
	 *
	 * @return true if it requires a fragment  manager
	 */
	@Override
	public boolean requiresFragmentManager()
	{
		return true;
	}

	/**
	 * Set the given error message on this view
	 *
	 * @param message The validation message
	 */
	@Override
	public void setError(String message)
	{
		showError(inputLayout, message);
	}
}
