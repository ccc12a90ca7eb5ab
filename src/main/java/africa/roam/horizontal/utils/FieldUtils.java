/*
 * Static helpers that build the form field objects used in the app's forms and filters. Each
 * helper creates a field, usually sets its id and name to the same request key, and takes its
 * label from a string resource. Other helpers copy the user's location and mobile number into a
 * request parameter map, and turn Field.Value entries into string maps. One location tree field is
 * kept in a static slot: createFieldLocations must run before getFieldLocations, which hands out a
 * clone of it or null.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.BaseFieldSelectOption;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldCheckbox;
import africa.roam.horizontal.objects.lookups.FieldMobileNumber;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPassword;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.objects.lookups.FieldText;
import africa.roam.horizontal.objects.lookups.FieldTextArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.StringRes;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class FieldUtils {
    public static final String ID_SORT_BY = "sort";
    public static final String ID_FILTER_BY_STATE = "state";

    /**
     * Shared location template, written by createFieldLocations and read by getFieldLocations. It
     * stays null until the first create call, and each later create call replaces it.
     */
    private static FieldSelectTree fieldLocations;

    /**
     * Changes the given field in place and returns that same instance. Each option id is taken as
     * a region code, and its title becomes the country name in the app language plus the calling
     * code. For example, id "KE" gives the calling code 254 from PhoneNumberUtil.
     */
    public static FieldSelect addMobileCountryCodes(Context context, FieldSelect field) {
        // Obtain phoneUtil to get calling codes for each country
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Iterator<FieldSelectOption> iterator = field.getOptions().iterator();
        while (iterator.hasNext()) {
            BaseFieldSelectOption phoneOption = iterator.next();
            // The cast assumes every option id is a String region code; any other id type throws
            // ClassCastException.
            String countryCode = (String) phoneOption.getId();
            phoneOption.setTitle(context.getString(R.string.select_option_mobile_country_code,
                    new Locale(HorizontalApplication.sGetLanguage, countryCode).getDisplayCountry(new Locale(HorizontalApplication.sGetLanguage)),
                    Integer.toString(phoneUtil.getCountryCodeForRegion(countryCode))));
        }
        return field;
    }

    public static void addUserLocation(HashMap<String, Object> params, UserBroker userBroker) {
        // Add location params if the user has a location
        if (!TextUtils.isEmpty(userBroker.getUser().getLocationId())) {
            params.put("location_id", userBroker.getUser().getLocationId());
        }
    }

    /**
     * Both values must be present before either is added, so the number and its country always
     * travel together. The keys match the ids used by getMobileNumber and getCountryCodeSelect.
     */
    public static void addUserNumber(HashMap<String, Object> params, UserBroker userBroker) {
        // Add number params if the user has a mobile number and its country
        if (!TextUtils.isEmpty(userBroker.getUser().getMobileNumberCountry())
                && !TextUtils.isEmpty(userBroker.getUser().getMobileNumber())) {
            params.put("mobile_number", userBroker.getUser().getMobileNumber());
            params.put("mobile_number_country", userBroker.getUser().getMobileNumberCountry());
        }
    }

    /**
     * Builds the required location tree field under key "location_id", the same key
     * addUserLocation sends. It is stored statically for getFieldLocations to clone.
     */
    public static void createFieldLocations(Context context, ArrayList<FieldSelectTreeOption> locationOptions) {
        fieldLocations = new FieldSelectTree();
        fieldLocations.setOptions(locationOptions);
        fieldLocations.setId("location_id");
        fieldLocations.setDisplay(true);
        fieldLocations.setRequired(true);
        fieldLocations.setDefaultOption(context.getString(R.string.default_option_field_location));
        fieldLocations.setName("location_id");
        fieldLocations.setLabel(context.getString(R.string.label_field_location));
    }

    /**
     * Builds an extra "all" option from a tree node. The clone keeps the node's other properties;
     * if cloning is not supported, a blank option is used and only the title is filled in.
     * Children are cleared so the result is a leaf, and it starts unselected. For example, the
     * format "All %s" with the display title "Nairobi" gives "All Nairobi".
     */
    public static FieldSelectTreeOption getAllItem(String allItemTitleFormat, FieldSelectTreeOption source) {
        FieldSelectTreeOption out;
        try {
            out = (FieldSelectTreeOption) source.clone();
        } catch (CloneNotSupportedException e) {
            out = new FieldSelectTreeOption();
        }
        out.setChildren(null);
        out.setSelected(false);
        out.setTitle(String.format(allItemTitleFormat, source.getDisplayTitle()));
        return out;
    }

    public static FieldCheckbox getCheckBox(Context context, @StringRes int titleRes, String name) {
        FieldCheckbox checkbox = new FieldCheckbox();
        checkbox.setId(name);
        checkbox.setName(name);
        checkbox.setDisplay(true);
        checkbox.setLabel(context.getString(titleRes));
        return checkbox;
    }

    /**
     * Returns a new clone on each call, so callers can change what they get without touching the
     * stored template. It returns null, after logging, if createFieldLocations has not run yet
     * (the NullPointerException is caught) or if the clone fails.
     */
    public static FieldSelectTree getFieldLocations() {
        try {
            return fieldLocations.clone();
        } catch (CloneNotSupportedException e) {
            Log.e("FieldUtils", e.getMessage(), e);
            return null;
        } catch (NullPointerException e) {
            Log.e("FieldUtils", e.getMessage(), e);
            return null;
        }
    }

    /**
     * The country source and the required flag go to the constructor; this helper sets only the
     * id.
     */
    public static FieldMobileNumber getMobileNumber(FieldMobileNumberInterface countryCode, boolean required) {
        FieldMobileNumber field = new FieldMobileNumber(countryCode, required);
        field.setId("mobile_number");
        return field;
    }

    /**
     * The field is always required. The validate flag only controls whether a confirmation entry
     * is included.
     */
    public static FieldPassword getPasswordField(Context context, String name, boolean validate) {
        FieldPassword field = new FieldPassword();
        field.setLabel(context.getString(R.string.label_field_password));
        field.setDisplay(true);
        field.setId(name);
        field.setName(name);
        field.setRequired(true);
        field.setIncludeConfirm(validate);
        return field;
    }

    /**
     * Builds one option per country from CountryUtils, keyed by region code, in the map's
     * iteration order. The title combines the country name and its calling code. The slug is the
     * lowercased name with spaces turned into hyphens, so "South Africa" becomes "south-africa".
     */
    public static ArrayList<FieldSelectOption> getPhoneNumberCountryOptions(Context context, boolean includeAll) {
        HashMap<String, String> countries = CountryUtils.getCountriesAndCodes(includeAll, context);

        // Obtain phoneUtil to get calling codes for each country
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        ArrayList<FieldSelectOption> options = new ArrayList<>();
        for (Map.Entry<String, String> entry : countries.entrySet()) {
            String countryCode = entry.getKey();
            String country = entry.getValue();
            String title = context.getString(R.string.select_option_mobile_country_code,
                    country, Integer.toString(phoneUtil.getCountryCodeForRegion(countryCode)));
            FieldSelectOption option = new FieldSelectOption();
            option.setSlug(country.toLowerCase().replace(" ", "-"));
            option.setTitle(title);
            option.setId(countryCode);
            options.add(option);
        }
        return options;
    }

    /**
     * Checkbox under key "is_verified_seller". Its starting state comes from the defaultValues
     * map.
     */
    public static FieldCheckbox getSafeModeOption(Context context, HashMap<String, String> defaultValues) {
        FieldCheckbox saveModeOption = new FieldCheckbox();
        saveModeOption.setId("is_verified_seller");
        saveModeOption.setLabel(context.getString(R.string.filter_title_safe_mode));
        saveModeOption.setName("is_verified_seller");
        saveModeOption.setDefaultStrings(defaultValues);
        return saveModeOption;
    }

    /**
     * Optional free-text search field under key "q", with its old id fixed at 0.
     */
    public static FieldText getSearchOption(Context context, HashMap<String, String> defaultStrings) {
        FieldText q = new FieldText();
        q.setRequired(false);
        q.setOldId(0L);
        q.setDisplay(true);
        q.setId("q");
        q.setLabel(context.getString(R.string.title_search));
        q.setName("q");
        q.setDefaultStrings(defaultStrings);
        return q;
    }

    /**
     * Select fields built here are always required. The options list is stored as passed in.
     */
    public static FieldSelect getSelectField(Context context, int titleRes, String name, ArrayList<FieldSelectOption> options) {
        FieldSelect select = new FieldSelect();
        select.setOptions(options);
        select.setRequired(true);
        select.setId(name);
        select.setName(name);
        select.setLabel(context.getString(titleRes));
        select.setDisplay(true);
        select.setName(name);
        return select;
    }

    /**
     * Sets only title and slug; the option id stays unset.
     */
    public static FieldSelectOption getSelectOption(String title, String slug) {
        FieldSelectOption option = new FieldSelectOption();
        option.setTitle(title);
        option.setSlug(slug);
        return option;
    }

    /**
     * Same as the full getText, with required forced to true.
     */
    public static FieldText getText(Context context, int titleRes, String name, InputType inputType, int minLength) {
        return getText(context, titleRes, name, inputType, true, minLength);
    }

    public static FieldTextArea getTextArea(Context context, int titleRes, String name, boolean required) {
        FieldTextArea field = new FieldTextArea();
        field.setName(name);
        field.setId(name);
        field.setLabel(context.getString(titleRes));
        field.setRequired(required);
        return field;
    }

    /**
     * Makes a one-entry map from the value's key to its text form. The value type decides the
     * conversion: YEAR_RANGE is read as an int (2019 gives "2019"), CHECKBOX as a Boolean
     * ("true"), and NUMBER_RANGE as a double (5 is stored as 5.0 and gives "5.0"). Every other
     * type must already hold a String.
     */
    public static HashMap<String, String> valueToHashMap(Field.Value value) {
        String stringValue;
        switch (value.getType()) {
            case YEAR_RANGE:
                stringValue = Integer.toString((int) value.getValue());
                break;
            case CHECKBOX:
                stringValue = Boolean.toString((Boolean) value.getValue());
                break;
            case NUMBER_RANGE:
                stringValue = Double.toString((double) value.getValue());
                break;
            default:
                stringValue =  (String) value.getValue();
                break;
        }
        HashMap<String, String> fieldValues = new HashMap<>();
        fieldValues.put(value.getKey(), stringValue);
        return fieldValues;
    }

    /**
     * Merges the single-entry maps. If two values share a key, the later one in the list wins.
     */
    public static HashMap<String, String> valuesToHashMap(ArrayList<Field.Value> values) {
        HashMap<String, String> fieldValues = new HashMap<>();
        for (Field.Value value: values) {
            fieldValues.putAll(valueToHashMap(value));
        }
        return fieldValues;
    }

    /**
     * Uses the key "mobile_number_country", the same key addUserNumber sends. includeAll is passed
     * on to CountryUtils.
     */
    public static FieldSelect getCountryCodeSelect(Context context, boolean includeAll) {
        return getSelectField(context,
                R.string.field_label_mobile_number_country,
                "mobile_number_country",
                getPhoneNumberCountryOptions(context, includeAll));
    }

    /**
     * A private constructor stops instances being made; all members are static.
     */
    private FieldUtils() {
    }

    /**
     * Text field with no input type that is still required, because it goes through the
     * five-argument overload.
     */
    public static FieldText getText(Context context, int titleRes, String name, int minLength) {
        return getText(context, titleRes, name, null, minLength);
    }

    /**
     * No input type and no minimum length, which is 0.
     */
    public static FieldText getText(Context context, int titleRes, String name, boolean required) {
        return getText(context, titleRes, name, null, required, 0);
    }

    public static FieldSelectOption getSelectOption(Context context, @StringRes int titleRes, @StringRes int slugRes) {
        return getSelectOption(context.getString(titleRes), context.getString(slugRes));
    }

    /**
     * All other getText overloads end here. The name is used as both id and request key, and the
     * field is always displayed.
     */
    public static FieldText getText(Context context, int titleRes, String name,  InputType inputType, boolean required, int minLength) {
        FieldText field = new FieldText();
        field.setId(name);
        field.setName(name);
        field.setInputType(inputType);
        field.setLabel(context.getString(titleRes));
        field.setDisplay(true);
        field.setRequired(required);
        field.setMinimumLength(minLength);
        return field;
    }
}
