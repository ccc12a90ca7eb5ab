/*
 * Composite phone field made of a country select and a national-number text field, which
 * setCountryField builds later rather than populate. Until both children exist, clear,
 * clearErrors, getValues and setError do nothing and isValid returns false. Validation first runs
 * each child's own check, then parses the number with libphonenumber using the selected country as
 * its region, formats it as E.164 and checks the result with PhoneRule. getValues returns the
 * country values followed by the number values, and the default number is reduced to its national
 * part before it fills the input.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldText;
import africa.roam.horizontal.utils.FieldUtils;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;

import za.co.lorrono.library.core.validation.PhoneRule;

public class FieldMobileNumberHelper extends FieldView<FieldMobileNumber> {

    private FieldTextViewHelper mFieldNumber;
    private FieldSelectViewHelper mFieldCountry;

    /**
     * Becomes true only once both children exist, and guards the methods that use them.
     */
    private boolean mInternalFieldsSet = false;

    public
    FieldMobileNumberHelper(FieldMobileNumber field,
                            ViewGroup parent,
                            boolean ignoreRequired,
                            Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    public static
    String buildFullPhoneNumber(String countryCode, String number) throws NumberParseException {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        // countryCode is the region assumed for numbers written without a leading plus. E.164
        // output is a plus sign, the country code and the national number with no spaces, for
        // example 0712 345 678 with KE gives +254712345678.
        Phonenumber.PhoneNumber phoneNumber = util.parse(number, countryCode);
        return util.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public static
    String extractNationalNumber(String countryCode, String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumber = util.parse(number, countryCode);
            // The national number excludes the country code and trunk prefix, so +254712345678
            // with KE gives 712345678.
            return String.valueOf(phoneNumber.getNationalNumber());
        } catch (NumberParseException e) {
            Log.d("MobileNumHelper", "extractNationalNumber: bad number format for number:" + number + " and country:" + countryCode);
            FirebaseCrashlytics.getInstance().recordException(e);
            // A parse failure is logged and reported, and the empty string leaves the number input
            // without a default.
            return "";
        }
    }

    @Override
    public void clear() {
        if (mInternalFieldsSet) {
            mFieldNumber.clear();
            mFieldCountry.clear();
        }
    }

    @Override
    protected
    void clearErrors() {
        if (mInternalFieldsSet) {
            mFieldNumber.clearErrors();
            mFieldCountry.clearErrors();
        }
    }

    @Override
    public
    void disable() {
        // Both children are used without a guard, so setCountryField must have run first.
        mFieldNumber.disable();
        mFieldCountry.disable();
    }

    @Override
    public
    ArrayList<Field.Value> getValues() {

        ArrayList<Field.Value> values = new ArrayList<>();
        if (mInternalFieldsSet) {
            values.addAll(mFieldCountry.getValues());
            values.addAll(mFieldNumber.getValues());

        }

        return values;
    }

    @Override
    public
    int getViewResId() {
        return R.layout.field_mobile_number;
    }

    @Override
    public
    boolean hasInput() {
        // True when either child has input, so a selected country alone counts as input.
        return mFieldCountry != null && mFieldNumber != null && (mFieldCountry.hasInput() || mFieldNumber.hasInput());
    }

    @Override
    public
    boolean isValid() {
        if (mInternalFieldsSet) {
            boolean valid = true;
            // Both checks run before being combined, so each child runs its own validation even
            // when the other fails.
            final boolean validCountry = mFieldCountry.isValid();
            final boolean validNumber = mFieldNumber.isValid();
            valid = validCountry && validNumber;

            if (valid) {
                final String selectedCountry = mFieldCountry.getValueString();
                final String enteredNumber = mFieldNumber.getValueString();
                try {
                    // The selected country string serves both as PhoneRule's country and as the
                    // region for parsing.
                    PhoneRule rule = new PhoneRule(selectedCountry);
                    String fullMobileNumber = buildFullPhoneNumber(selectedCountry, enteredNumber);
                    valid = fullMobileNumber != null && rule.isValid(fullMobileNumber);
                    if (!valid) {
                        mFieldNumber.showError(R.string.error_phone_number_format_invalid);
                    }
                } catch (NumberParseException e) {
                    Log.e("MobileNumHelper", e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    valid = false;
                    mFieldNumber.showError(R.string.error_phone_number_format_invalid);
                }
            }

            return valid;
        }
        return false;
    }

    @Override
    public
    void populate() {
        // nothing to do here because internal field hasn't been set yet.
    }

    /**
     * Each child is built only on the first call that finds it missing. Later calls neither
     * rebuild it nor apply a new disableFields value. The view, fragment manager and activity must
     * already be set, because the children attach to getView() and copy them.
     */
    public
    void setCountryField(Field countryField, Boolean disableFields) {
        if (mFieldCountry == null) {
            // The country is always required, whatever the parent's own required flag, and it
            // starts at the field's default country.
            countryField.setRequired(true);
            countryField.setDefaultValue(getField().getDefaultCountry());
            mFieldCountry = (FieldSelectViewHelper) countryField.getViewHelper(getView(), isIgnoreRequired(), getListener());
            // Copies the current fragment manager; later changes reach the child through
            // setFragmentManager.
            mFieldCountry.setFragmentManager(getFragmentManager());
            mFieldCountry.hideTitle();

            if (disableFields) {
                mFieldCountry.disable();
            }

            if (mFieldCountry.requiresActivity()) {
                mFieldCountry.setActivity(getActivity());
            }
        }


        if (mFieldNumber == null) {
            FieldText numberField = FieldUtils.getText(getContext(), R.string.title_phone, "mobile_number", InputType.PHONE_NUMBER, true, 0);
            // Only the number follows the parent's required flag.
            numberField.setRequired(getField().isRequired());
            numberField.setDefaultValue(FieldMobileNumberHelper.extractNationalNumber(getField().getDefaultCountry(), getField().getDefaultNumber()));
            mFieldNumber = (FieldTextViewHelper) numberField.getViewHelper(getView(), isIgnoreRequired(), getListener());
            mFieldNumber.hideTitle();
            mFieldNumber.setMarginTop(R.dimen.field_double_margin_top);

            // The local-numbers-only hint is visible only when the fields are disabled.
            if (disableFields) {
                mFieldNumber.showAssistiveTextView();
            } else {
                mFieldNumber.hideAssistiveTextView();
            }
            mFieldNumber.setAssistiveText(R.string.local_numbers_only);
        }

        if (mFieldCountry != null && mFieldNumber != null) {
            mInternalFieldsSet = true;
        }
    }

    @Override
    public
    void setError(String s) {
        if (mInternalFieldsSet) {
            // Errors are shown under the number input only.
            mFieldNumber.setError(s);
        }
    }

    @Override
    public
    void setFragmentManager(FragmentManager fragmentManager) {
        super.setFragmentManager(fragmentManager);
        // The country child may not exist yet; setCountryField copies the manager in when it
        // creates the child.
        if (mFieldCountry != null) {
            mFieldCountry.setFragmentManager(fragmentManager);
        }
    }

    @Override
    public
    boolean requiresActivity() {
        return true;
    }

    @Override
    public
    boolean requiresFragmentManager() {
        return true;
    }

    @Override
    public
    String toString() {
        return "FieldMobileNumberHelper{" +
               "mFieldNumber=" +
               mFieldNumber +
               ", mFieldCountry=" +
               mFieldCountry +
               ", mInternalFieldsSet=" +
               mInternalFieldsSet +
               '}';
    }
}
