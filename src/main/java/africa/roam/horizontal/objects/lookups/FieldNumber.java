/*
 * Describes a numeric form field: bounds, step, unit, sort direction, display formats and a
 * decimal flag, all set through plain setters and handed to FieldNumberViewHelper when the view is
 * built. The base class may hold the default as null, Integer, String or Double, and
 * getDefaultValue turns each of these into a Double, falling back to zero when conversion fails.
 * Direction and Format map API strings to constants without regard to case, and each has a
 * fallback constant for unmatched input.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.objects.NumberUnit;
import africa.roam.horizontal.ui.helpers.FieldNumberViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Field Object the represents a numeric field
 */
public class FieldNumber extends Field{

	private static final String TAG = "FieldNumber";
	private long mMin;
	private long mMax;
	private int mStep;
	private NumberUnit mUnit;
	private Direction mDirection;
	private ArrayList<Format> mFormats;
	private boolean mIsDecimal;

	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, FieldView.Listener listener) {
		return new FieldNumberViewHelper(this, parent, enabled, listener);
	}

	@Override
	public Type getType() {
		return Type.NUMBER;
	}

	@Override
	public String toString() {
		return "FieldNumber{" +
		     "mDirection=" + mDirection +
		     ", mMin=" + mMin +
		     ", mMax=" + mMax +
		     ", mStep=" + mStep +
		     ", mUnit=" + mUnit +
		     ", mFormats=" + mFormats +
		     "} " + super.toString();
	}

	public Direction getDirection() {
		return mDirection;
	}

	public void setDirection(Direction direction) {
		mDirection = direction;
	}

	public long getMax() {
		return mMax;
	}

	public void setMax(long max) {
		mMax = max;
	}

	public long getMin() {
		return mMin;
	}

	public void setMin(long min) {
		mMin = min;
	}

	public boolean isDecimal() {
		return mIsDecimal;
	}

	public void setDecimal(final boolean isDecimal) {
		mIsDecimal = isDecimal;
	}


	@Override
	public Double getDefaultValue() {
		Double defaultValue;
		try {
			// The checks use exact classes (getClass() ==), so only null, Integer and String are
			// converted; any other type, such as Long, falls through to the Double cast.
			if (super.getDefaultValue() == null) {
				defaultValue = Double.valueOf(0);
			}
			else if (super.getDefaultValue().getClass() == Integer.class) {
				defaultValue = Double.valueOf(((Integer) super.getDefaultValue()).intValue());
			}
			else if (super.getDefaultValue().getClass() == String.class) {
				// A numeric string such as "12.5" yields 12.5, while a string like "abc" throws
				// NumberFormatException and the catch below returns 0.0.
				defaultValue = Double.parseDouble((String) super.getDefaultValue());
			}
			else {
				// A value that is not a Double throws ClassCastException here, which is caught
				// below.
				defaultValue = (Double) super.getDefaultValue();
			}
		}
		catch (NumberFormatException e) {
			Log.e(TAG, e.getMessage(), e);
			defaultValue = Double.valueOf(0);
		}
		catch (ClassCastException e) {
			Log.e(TAG, e.getMessage(), e);
			defaultValue = Double.valueOf(0);
		}
		catch (NullPointerException e) {
			Log.e(TAG, e.getMessage(), e);
			defaultValue = Double.valueOf(0);
		}
		return defaultValue;
	}

	public int getStep() {
		return mStep;
	}

	public void setStep(int step) {
		mStep = step;
	}

	public NumberUnit getUnit() {
		return mUnit;
	}

	public void setUnit(NumberUnit unit) {
		mUnit = unit;
	}

	public ArrayList<Format> getFormats() {
		return mFormats;
	}

	public void setFormats(ArrayList<Format> formats) {
		mFormats = formats;
	}

	public enum Direction {
		ASCENDING("asc"), DESCENDING("desc");

		/**
		 * Matching ignores case, so "DESC" gives DESCENDING, and null or any unmatched string
		 * gives ASCENDING.
		 */
		public static Direction fromApi(final String serverString) {
			for (final Direction direction : values()) {
				if (direction.getServerString().equalsIgnoreCase(serverString)) {
					return direction;
				}
			}
			return ASCENDING;
		}

		@Deprecated
		public static Direction fromServer(final String serverString) {
			return fromApi(serverString);
		}

		private String mServerString;

		Direction(final String serverString) {
			mServerString = serverString;
		}

		public String getServerString() {
			return mServerString;
		}
	}

	public enum Format {
		UNKNOWN(""), NUMBER_FORMAT("number_format");

		/**
		 * Unmatched strings and null give UNKNOWN, and an empty string also maps to UNKNOWN
		 * through its own server string.
		 */
		public static Format fromApi(final String serverString) {
			for (final Format format : values()) {
				if (format.getServerString().equalsIgnoreCase(serverString)) {
					return format;
				}
			}
			return UNKNOWN;
		}

		/**
		 * Keeps the order and length of the input and turns each unknown entry into UNKNOWN; a
		 * null or empty input gives a new empty list, not null.
		 */
		public static ArrayList<Format> fromApi(final ArrayList<String> serverStrings) {
			ArrayList<Format> formatNumberFieldFormats = new ArrayList<>();

			if (serverStrings != null && !serverStrings.isEmpty()) {
				for (String formatString : serverStrings) {
					formatNumberFieldFormats.add(fromApi(formatString));
				}
			}

			return formatNumberFieldFormats;
		}

		@Deprecated
		public static Format fromServer(final String serverString) {
			return fromApi(serverString);
		}

		private String mServerString;

		Format(final String serverString) {
			mServerString = serverString;
		}

		public String getServerString() {
			return mServerString;
		}
	}
}
