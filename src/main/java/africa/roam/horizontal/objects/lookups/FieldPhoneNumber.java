/*
 * Text field for one or more phone numbers that builds its default from a defaults map in one of
 * three shapes, checked in order: a value under the field's own name, a flat number and country
 * pair, or indexed keys built by getKey. The flat and indexed shapes become a list of
 * ListingContact objects of type phone. The view helper also receives the companion number-type
 * field.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.ListingContact;
import africa.roam.horizontal.ui.helpers.FieldPhoneNumberHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Special Text Field to allow us to easily include phone numbers. This will allow people to enter multiple numbers if needed
 */
public class FieldPhoneNumber extends FieldText {

	/**
	 * String.format fills this with group, index and key, so getKey("phone", 0, "mobile_number")
	 * gives contacts[phone][0][mobile_number].
	 */
	public static final String API_KEY = "contacts[%s][%s][%s]";
	public static final String API_KEY_GROUP_PHONE = "phone";
	public static final String API_KEY_TYPE_GROUP = "group";

	public static String getKey(final String typeGroup, final int index, final String key) {
		return getKey(typeGroup, Integer.toString(index), key);
	}

	public static String getKey(final String typeGroup,
	                            final String index,
	                            final String key) {
		return String.format(API_KEY, typeGroup, index, key);
	}

	private int mMax;
	private int mMin;
	private Field mNumberTypeField;

	@Override
	public FieldView getViewHelper(ViewGroup parent, boolean enabled, ListingType listingType, FieldView.Listener listener) {
		FieldPhoneNumberHelper helper = new FieldPhoneNumberHelper(this, parent, enabled, listingType, listener);
		helper.setFieldNumberType(mNumberTypeField);
		return helper;

	}

	@Override
	public void setDefault(HashMap<String, Object> defaults) {

		// The defaults map must not be null, and each later branch is reached only when the
		// earlier ones do not match.
		if (defaults.containsKey(getName())) {
			super.setDefault(defaults);
		}
		else if (defaults.containsKey("mobile_number") && defaults.containsKey("mobile_number_country")) {
			// Both the number and the country are copied into the contact here, and both keys must
			// be present to reach this branch.
			ListingContact contact = new ListingContact();
			// Values are cast to String, so a non-String value under these keys throws
			// ClassCastException.
			contact.setType("phone");
			contact.setCountry((String) defaults.get("mobile_number_country"));
			contact.setValue((String) defaults.get("mobile_number"));

			ArrayList<Object> contacts = new ArrayList<>();
			contacts.add(contact);
			super.setDefaultValue(contacts);
		}
		// indexed keys: one contact per index until a number or country key is missing
		else if (defaults.containsKey(getKeyNumber(0))) {
			ArrayList<Object> contacts = new ArrayList<>();

			String currentKeyNumber = getKeyNumber(0);
			String currentKeyCountry = getKeyCountry(0);

			// Stops at the first index that lacks either key: with indexes 0 and 1 complete and
			// index 2 absent, two contacts result, and any index after a gap is ignored.
			for (int i = 0; defaults.containsKey(currentKeyNumber) && defaults.containsKey(currentKeyCountry); i++) {
				ListingContact contact = new ListingContact();
				contact.setType("phone");
				contact.setCountry((String) defaults.get(currentKeyCountry));
				contact.setValue((String) defaults.get(currentKeyNumber));
				contacts.add(contact);

				currentKeyNumber = getKeyNumber(i + 1);
				currentKeyCountry = getKeyCountry(i + 1);
			}

			super.setDefaultValue(contacts);
		}
	}

	@Override
	public Type getType() {
		return Type.MOBILE_NUMBER;
	}

	private String getKeyCountry(final int index) {
		return getKey(API_KEY_GROUP_PHONE, index, "mobile_number_country");
	}

	private String getKeyNumber(final int index) {
		return getKey(API_KEY_GROUP_PHONE, index, "mobile_number");
	}

	@Override
	public String toString() {
		return "FieldPhoneNumber{" +
			"mMin=" + mMin +
			", mMax=" + mMax +
			"} " + super.toString();
	}

	public int getMax() {
		return mMax;
	}

	public void setMax(int max) {
		mMax = max;
	}

	public int getMin() {
		return mMin;
	}

	public void setMin(int min) {
		mMin = min;
	}

	public Field getNumberTypeField() {
		return mNumberTypeField;
	}

	public void setNumberTypeField(Field numberTypeField) {
		mNumberTypeField = numberTypeField;
	}
}
