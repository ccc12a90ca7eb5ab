/*
 * Phone number field with a default country, a default number and a country picker. getViewHelper
 * builds the helper, gives it a country select built from the parent's context, then notifies the
 * optional callback, so the callback runs after the country field exists. Defaults come from the
 * mobile_number and mobile_number_country entries instead of the field's name. They are kept in
 * their own fields rather than in the extras map.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldMobileNumberHelper;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.utils.FieldUtils;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.HashMap;

public class FieldMobileNumber extends Field {
    private static final String FIRST_COUNTRY_IN_LIST = "Kenya";
    private static final String TAG = "FieldMobileNumber";

    private FieldMobileNumberHelper mFieldMobileNumberHelper;
    private FieldMobileNumberInterface mFieldMobileNumberInterface;
    private boolean mDefaultCountryOnly;
    private String mDefaultCountry;
    private String mDefaultNumber;

    /**
     * The callback may be null. defaultCountryOnly is passed both to the country select builder
     * and to the helper.
     */
    public FieldMobileNumber(FieldMobileNumberInterface fieldMobileNumberInterface, boolean defaultCountryOnly) {
        mFieldMobileNumberInterface = fieldMobileNumberInterface;
        mDefaultCountryOnly = defaultCountryOnly;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, FieldView.Listener listener) {
        // The helper is kept in a field, so a later call replaces the stored one.
        mFieldMobileNumberHelper = new FieldMobileNumberHelper(this, parent, isEditMode, listener);
        mFieldMobileNumberHelper.setCountryField(
                FieldUtils.getCountryCodeSelect(parent.getContext(), mDefaultCountryOnly), mDefaultCountryOnly);

        if (mFieldMobileNumberInterface != null) {
            mFieldMobileNumberInterface.onCountryFieldPopulated();
        }

        return mFieldMobileNumberHelper;
    }

    /**
     * Unlike the base version, this ignores the field's name and leaves the extras default
     * untouched. Either key may be missing, which gives null for that part.
     */
    @Override
    public void setDefault(HashMap<String, Object> values) {
        if (values != null) {
            String number = values.get("mobile_number") != null ? values.get("mobile_number").toString() : null;
            String countryCode = values.get("mobile_number_country") != null ? values.get("mobile_number_country").toString() : null;
            setDefaultValue(countryCode, number);
        }
    }

    /**
     * When only a number is known, libphonenumber parses it with no region. That works for numbers
     * written in international form with a leading + and calling code, and the region is then
     * taken from the number. If parsing fails, the empty country is kept. The number is stored in
     * every case.
     */
    public void setDefaultValue(String country, String number) {
        if (TextUtils.isEmpty(country) && !TextUtils.isEmpty(number)) {
            try {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                PhoneNumber phoneNumber = phoneUtil.parse(number, "");
                mDefaultCountry = phoneUtil.getRegionCodeForNumber(phoneNumber);

            } catch (NumberParseException e) {
                Log.e(TAG, e.getMessage(), e);
                mDefaultCountry = country;
            }
        } else {
            mDefaultCountry = country;
        }

        mDefaultNumber = number;
    }

    public String getDefaultCountry() {
        return mDefaultCountry;
    }

    public String getDefaultNumber() {
        return mDefaultNumber;
    }

    @Override
    public Type getType() {
        return Type.MOBILE_NUMBER;
    }

    public void setDefaultCountry(String defaultCountry) {
        mDefaultCountry = defaultCountry;
    }

    public void setDefaultNumber(String defaultNumber) {
        mDefaultNumber = defaultNumber;
    }

    @Override
    public void setRequired(boolean required) {
        super.setRequired(required);
    }

    @Override
    public String toString() {
        return "FieldMobileNumber{} " + super.toString();
    }
}
