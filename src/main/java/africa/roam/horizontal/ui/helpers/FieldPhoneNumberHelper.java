/*
 * Manages a growing list of phone-number rows. Each row is a layout inflated into inputsWrapper
 * that holds a mobile-number sub-helper and, for business listings once a number-type field is
 * set, a group select sub-helper. Three lists are indexed by row: mobileNumberHelpers,
 * groupSelectHelpers and inputViews. Default contacts load once, behind the initial-setup flag.
 * For non-business listings this happens in populate; business listings wait for
 * setFieldNumberType. Values from every row are flattened into keys built from "phone", the row
 * index and the sub-helper's key. Validation needs every sub-helper valid and no repeated mobile
 * number.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.ListingContact;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPhoneNumber;
import africa.roam.horizontal.utils.FieldUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FieldPhoneNumberHelper extends FieldView<FieldPhoneNumber> implements FieldMobileNumberInterface {

	/**
	 * Shared definition for all group selectors. Its default value is overwritten before each row
	 * is built.
	 */
	private Field numberTypeField;
	private ArrayList<FieldMobileNumberHelper> mobileNumberHelpers;
	private ArrayList<RelativeLayout> inputViews;
	private ArrayList<FieldSelectViewHelper> groupSelectHelpers;
	private LinearLayout inputsWrapper;

	private void addContactInputs(ListingContact contact) {
		String group = null;
		String country = null;
		String number = null;
		if(contact != null) {
			group = contact.getGroup();
			country = contact.getCountry();
			number = contact.getValue();
		}

		// The row is inflated with no parent and attached to inputsWrapper only at the end, after
		// its sub-helpers are in place.
		RelativeLayout inputView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_field_phone_number_inputs, null);
		LinearLayout inputWrapper = inputView.findViewById(R.id.layout_inputs);

		// The group selector exists only for business listings with a number-type field, so
		// groupSelectHelpers is either empty or holds one entry per row.
		if(getListingType() == ListingType.BUSINESS && numberTypeField != null) {
			// Set just before getViewHelper, so each row's selector starts on that contact's
			// group. For an empty row the group is null.
			numberTypeField.setDefaultValue(group);
			FieldSelectViewHelper viewHelper = (FieldSelectViewHelper) numberTypeField.getViewHelper(inputWrapper, getField().isRequired(), getListingType(), getListener());
			viewHelper.setApiKey("group");
			viewHelper.setFragmentManager(getFragmentManager());
			if(viewHelper.requiresActivity()) viewHelper.setActivity(getActivity());
			groupSelectHelpers.add(viewHelper);
		}

		// The country and number are both null for an empty row.
		FieldMobileNumber field = FieldUtils.getMobileNumber(this, true);
		field.setDefaultValue(country, number);
		FieldMobileNumberHelper viewHelper = (FieldMobileNumberHelper) field.getViewHelper(inputWrapper, getField().isRequired(), getListingType(), getListener());
		viewHelper.hideTitle();
		viewHelper.setFragmentManager(getFragmentManager());
		mobileNumberHelpers.add(viewHelper);

		inputViews.add(inputView);
		inputsWrapper.addView(inputView);
	}

	/**
	 * Generic helpers over the sub-helper lists. On an empty list, hasListInput gives false and
	 * areListValid gives true.
	 */
	private <T extends FieldView> void clearListErrors(ArrayList<T> fieldViews) {
		for(T helper : fieldViews) helper.clearErrors();
	}

	private <T extends FieldView> boolean hasListInput(ArrayList<T> fieldViews) {
		boolean hasInput = false;
		for(T helper : fieldViews) {
			if(helper.hasInput()) {
				hasInput = true;
				break;
			}
		}
		return hasInput;
	}

	private <T extends FieldView> boolean areListValid(ArrayList<T> fieldViews) {
		boolean valid = true;
		for(T helper : fieldViews) {
			// Stops at the first invalid helper, so helpers after it are not validated and show no
			// errors.
			if(!helper.isValid()) {
				valid = false;
				break;
			}
		}
		return valid;
	}

	private void addEmptyContact() {
		addContactInputs(null);
	}

	private void loadDefaultContacts() {
		// Once-only guard: whichever of populate or setFieldNumberType runs first loads the
		// contacts, and any later call does nothing.
		if(!isInitialSetupComplete()) {
			setInitialSetupComplete(true);

			ArrayList<ListingContact> contacts = (ArrayList<ListingContact>) getField().getDefaultValue();
			// A null or empty default still yields one blank row, so the list is never left
			// without rows.
			if(contacts != null && !contacts.isEmpty()) {
				for(ListingContact contact : contacts) addContactInputs(contact);
			} else {
				addEmptyContact();
			}
		}
	}

	@Override
	public void clear() {
		// Discards all rows and starts over with one blank row. It does not reset the setup flag,
		// so defaults are not reloaded, and populate must already have set inputsWrapper.
		mobileNumberHelpers = new ArrayList<>();
		groupSelectHelpers = new ArrayList<>();
		inputViews = new ArrayList<>();
		inputsWrapper.removeAllViews();
		addEmptyContact();
	}

	@Override
	protected void clearErrors() {
		clearListErrors(mobileNumberHelpers);
		clearListErrors(groupSelectHelpers);
	}

	@Override
	public void disable() {
		// Only the first row is disabled. This needs at least one row.
		mobileNumberHelpers.get(0).disable();
	}

	@Override
	public ArrayList<Field.Value> getValues() {
		ArrayList<Field.Value> values = new ArrayList<>();
		final int mobileNumberViewCount = mobileNumberHelpers.size();
		for(int count = 0; count < mobileNumberViewCount; count++) {
			ArrayList<Field.Value> viewValues = new ArrayList<>();
			// Rows are paired by index, so a non-empty group list must have an entry for every
			// mobile row. Group values come before number values.
			if(groupSelectHelpers != null && !groupSelectHelpers.isEmpty()) {
				viewValues.addAll(groupSelectHelpers.get(count).getValues());
			}
			viewValues.addAll(mobileNumberHelpers.get(count).getValues());

			for(Field.Value value : viewValues) {
				Field.Value finalValue = new Field.Value();
				finalValue.setType(getField().getType());
				// Each sub-key is namespaced by row. For example, row 1's "mobile_number" becomes
				// FieldPhoneNumber.getKey("phone", 1, "mobile_number"), and the actual format
				// comes from that method.
				finalValue.setKey(FieldPhoneNumber.getKey("phone", count, value.getKey()));
				finalValue.setValue(value.getValue());
				values.add(finalValue);
			}
		}
		return values;
	}

	@Override
	public boolean hasInput() {
		if(mobileNumberHelpers == null || mobileNumberHelpers.isEmpty()) return false;
		// Without group selectors, only number input counts. Otherwise input in either list is
		// enough.
		if(groupSelectHelpers == null || groupSelectHelpers.isEmpty()) return hasListInput(mobileNumberHelpers);
		if(!hasListInput(mobileNumberHelpers) && !hasListInput(groupSelectHelpers)) return false;
		return true;
	}

	@Override
	public boolean isValid() {
		// Duplicates are checked only when every sub-helper is valid. The loop has no break, so
		// every repeat after the first occurrence is marked. For example, if rows 0 and 2 hold the
		// same number, only row 2 gets the error.
		boolean isValid = areListValid(mobileNumberHelpers) && areListValid(groupSelectHelpers);
		if(isValid) {
			ArrayList<String> uniqueNumbers = new ArrayList<>();
			for(FieldMobileNumberHelper helper : mobileNumberHelpers) {
				for(Field.Value value : helper.getValues()) {
					if(value.getKey().equals("mobile_number")) {
						String number = value.getValue().toString();
						if(uniqueNumbers.contains(number)) {
							helper.setError(getContext().getString(R.string.error_duplicate_number));
							isValid = false;
						}
						uniqueNumbers.add(number);
					}
				}
			}
		}
		return isValid;
	}

	@Override
	public void onCountryFieldPopulated() {

	}

	@Override
	public void populate() {
		inputsWrapper = getView().findViewById(R.id.layout_inputs_wrapper);
		mobileNumberHelpers = new ArrayList<>();
		inputViews = new ArrayList<>();
		groupSelectHelpers = new ArrayList<>();

		// Business listings defer row creation until setFieldNumberType provides the group field.
		if(getListingType() != ListingType.BUSINESS) loadDefaultContacts();
	}

	@Override
	public void setActivity(AppCompatActivity activity) {
		super.setActivity(activity);
		// Only rows that already exist receive the activity here.
		for(FieldMobileNumberHelper helper : mobileNumberHelpers) {
			if(helper.requiresActivity()) helper.setActivity(getActivity());
		}
	}

	public void setFieldNumberType(Field field) {
		numberTypeField = field;
		loadDefaultContacts();
	}

	@Override
	public void setFragmentManager(FragmentManager fragmentManager) {
		super.setFragmentManager(fragmentManager);
		// Forwards the manager to rows that already exist. Rows built later read
		// getFragmentManager() in addContactInputs.
		if(mobileNumberHelpers != null && !mobileNumberHelpers.isEmpty()) {
			for(FieldMobileNumberHelper helper : mobileNumberHelpers) {
				helper.setFragmentManager(fragmentManager);
			}
		}
		if(groupSelectHelpers != null && !groupSelectHelpers.isEmpty()) {
			for(FieldSelectViewHelper helper : groupSelectHelpers) {
				helper.setFragmentManager(fragmentManager);
			}
		}
	}

	public FieldPhoneNumberHelper(FieldPhoneNumber field, ViewGroup viewGroup, boolean hasTitleSpace, ListingType listingType, Listener listener) {
		super(field, viewGroup, hasTitleSpace, listingType, listener);
	}

	@Override
	public int getViewResId() {
		return R.layout.field_phone_number;
	}

	@Override
	public void setError(String error) {
		// Outside errors are ignored. Duplicate-number errors go directly to the row helpers in
		// isValid.
		;
	}

	@Override
	public boolean requiresFragmentManager() {
		return true;
	}

	@Override
	public boolean requiresActivity() {
		return true;
	}
}
