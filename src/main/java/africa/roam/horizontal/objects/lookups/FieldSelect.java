/*
 * Select field whose default is stored as the list of option objects whose ids match the requested
 * values, not as raw strings. setDefault also forwards the defaults map to an attached other
 * field, so that field fills its own default from the same map. The other-field, child-field and
 * group settings are only stored and exposed here, and the selection listener is handed to the
 * view helper when it is built.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.ui.helpers.FieldSelectViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldSelect extends BaseSelectField<FieldSelectOption> {
	private static final String TAG = "FieldSelect";

	private boolean mMultiple;
	private String mOtherFieldKey;
	private String mChildrenFieldKey;
	private String mChildNodeKey;
	private String mOtherFieldValue;
	private Field mOtherField;
	private Field mChildField;
	/**
	 * Read when getViewHelper runs, so a listener set afterwards does not reach a view that is
	 * already built.
	 */
	private OnSelectedListener mOnSelectedListener = null;
	private String mGroup;

	@Override
	public FieldView getViewHelper(final ViewGroup parent, final boolean enabled, FieldView.Listener listener) {
		return new FieldSelectViewHelper(this, parent, enabled, mOnSelectedListener, listener);
	}

	@Override
	public Type getType() {
		return Type.SELECT;
	}

	@Override
	public void setDefault(HashMap<String, Object> defaults) {
		// A null map is ignored entirely, which leaves the current default and the other field
		// untouched.
		if(defaults != null) {
			super.setDefault(defaults);
			if(mOtherField != null){
				mOtherField.setDefault(defaults);
			}
		}
	}

	@Override
	public String toString() {
		return "FieldSelect{" +
				"mMultiple=" + mMultiple +
				", mOtherFieldKey='" + mOtherFieldKey + '\'' +
				", mChildrenFieldKey='" + mChildrenFieldKey + '\'' +
				", mChildNodeKey='" + mChildNodeKey + '\'' +
				", mOtherFieldValue=" + mOtherFieldValue +
				", mOtherField=" + mOtherField +
				", mChildField=" + mChildField +
				", mGroup='" + mGroup + '\'' +
				"} " + super.toString();
	}

	@Override
	public boolean isMultiple() {
		return mMultiple;
	}

	public void setMultiple(final boolean multiple) {
		mMultiple = multiple;
	}

  public String getGroup() {
		return mGroup;
  }
  public String getOtherFieldKey() {
		return mOtherFieldKey;
	}

	public void setGroup(final String group) {
		mGroup = group;
	}

	public void setOtherFieldKey(final String otherFieldKey) {
		mOtherFieldKey = otherFieldKey;
	}

	public String getOtherFieldValue() {
		return mOtherFieldValue;
	}

	public void setOtherFieldValue(final String otherFieldValue) {
		mOtherFieldValue = otherFieldValue;
	}

	/**
	 * This unchecked cast matches what setDefaultValue stores here: a list of options, or null.
	 */
	@Override
	public ArrayList<FieldSelectOption> getDefaultValue() {
		return (ArrayList<FieldSelectOption>) super.getDefaultValue();
	}

	@Override
	public void setDefaultValue(Object defaultValue) {
		if(defaultValue != null){
			try {
				ArrayList<String> requestedValues = new ArrayList<>();
				// A single String is wrapped in a one-item list so both shapes go through the same
				// matching loop.
				if (defaultValue instanceof ArrayList) {
					requestedValues = (ArrayList<String>) defaultValue;
				}
				else {
					requestedValues.add((String) defaultValue);
				}
				ArrayList<FieldSelectOption> selectedOptions = new ArrayList<>();
				// Options must be loaded before this runs, or nothing matches. The result follows
				// option order, not request order: options a, b, c with a request of [c, a] give
				// [a, c], and a repeated request adds the same option twice.
				for (FieldSelectOption option : getOptions()) {
					for (String defaultOption : requestedValues) {
						if (option.is(defaultOption)) {
							selectedOptions.add(option);
						}
					}
				}
				super.setDefaultValue(selectedOptions);
			}
			catch (ClassCastException ex){
				Log.e(TAG, ex.getMessage(), ex);
				FirebaseCrashlytics.getInstance().recordException(ex);
		    }
		}
		else {
			// A null default clears the stored value, whereas FieldSelectTree ignores null.
			super.setDefaultValue(null);
		}
	}

	public Field getOtherField() {
		return mOtherField;
	}

	public void setOtherField(final Field otherField) {
		mOtherField = otherField;
	}

	public String getChildrenFieldKey() {
		return mChildrenFieldKey;
	}

	public void setChildrenFieldKey(final String childrenFieldKey) {
		mChildrenFieldKey = childrenFieldKey;
	}

	public String getChildNodeKey() {
		return mChildNodeKey;
	}

	public void setChildNodeKey(final String childNodeKey) {
		mChildNodeKey = childNodeKey;
	}

	public Field getChildField() {
		return mChildField;
	}

	public void setChildField(final Field childField) {
		mChildField = childField;
	}

  public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
	  mOnSelectedListener = onSelectedListener;
  }
}
