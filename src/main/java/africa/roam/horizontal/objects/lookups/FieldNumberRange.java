/*
 * Extends the numeric field with a pair of default bounds, read from a defaults map under the keys
 * name[min] and name[max]. copy pulls the shared numeric settings from another FieldNumber, and
 * the range view helper is built around this object.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldNumberRangeViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Field Object the represents a numeric range field
 */
public class FieldNumberRange extends FieldNumber {

	private Double mDefaultMin;
	private Double mDefaultMax;

	public FieldNumberRange() {}

	public void copy(FieldNumber field) {
		super.copy(field);
		setMin(field.getMin());
		setMax(field.getMax());
		setFormats(field.getFormats());
		setDirection(field.getDirection());
		setStep(field.getStep());
		setUnit(field.getUnit());
	}

	/**
	 * A null map, a missing key or a non-numeric value each give 0.0, so the result is never null;
	 * for example "1500" gives 1500.0.
	 */
	private Double getValueFromMap(HashMap<String, Object> defaults, String key) {
		Double value = 0d;
		if(defaults != null && defaults.containsKey(key)) {
			try {
				value = Double.valueOf(defaults.get(key).toString());
			} catch (NumberFormatException ignore){
				//ignore
			}
		}
		return value;
	}

	@Override
	public void setDefault(HashMap<String, Object> defaults){
		mDefaultMin = getValueFromMap(defaults, getMinId());
		mDefaultMax = getValueFromMap(defaults, getMaxId());
	}

	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, FieldView.Listener listener) {
		return new FieldNumberRangeViewHelper(this, parent, enabled, listener);
	}

	@Override
	public Type getType() {
		return Type.NUMBER_RANGE;
	}

	@Override
	public String toString() {
		return "FieldNumberRange{" +
		     "mDefaultMin=" + mDefaultMin +
		     ", mDefaultMax=" + mDefaultMax +
		     "} " + super.toString();
	}

	public Double getDefaultMax() {
		return mDefaultMax;
	}

	public Double getDefaultMin() {
		return mDefaultMin;
	}

	/**
	 * Returns false only until setDefault has run, because after that both bounds hold values,
	 * with zero where a key was absent.
	 */
	public boolean hasDefaults(){
		return mDefaultMin != null && mDefaultMax != null;
	}

	/**
	 * For a field named price this yields price[min].
	 */
	public String getMinId() {
		return getName() + "[min]";
	}
	
	public String getMaxId() {
		return getName() + "[max]";
	}
}
