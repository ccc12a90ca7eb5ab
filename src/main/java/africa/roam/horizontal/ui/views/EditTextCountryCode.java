/*
 * Turns the base field into a country picker paired with a separate phone-number field, and
 * validates and formats the two together. setup must be called before use. It binds the phone
 * field, builds the option adapter and bottom sheet, makes a tap on this view open the sheet and
 * preselects a country. Choosing an option stores it, closes the sheet and shows its title.
 * isValid checks both fields and, when a country is chosen, that the number fits it; getFullNumber
 * returns the number in E.164 form.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SelectOptionAdapter;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.viewholders.SelectOptionViewHolder;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.lorreza.library.selectdialog.SearchAndListBottomSheet;

import java.util.ArrayList;

import za.co.lorrono.library.core.validation.PhoneRule;
import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class EditTextCountryCode extends EditText implements SearchAndListBottomSheet.Listener {
    /**
     * Preselected by setup when more than one option exists and one of them has this id.
     */
    private static final String DEFAULT_COUNTRY = "SN";

    private SearchAndListBottomSheet bottomSheet;
    private FieldSelectOption selectedOption;
    private EditText phoneField;
    private SelectOptionAdapter adapter;

    public EditTextCountryCode(@NonNull Context context) {
        super(context);
    }

    public EditTextCountryCode(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextCountryCode(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Parses the number with code as the default region, so a national number gets that country's
     * calling code while a number starting with + keeps its own. For example, "020 7946 0000" with
     * "GB" formats as "+442079460000". Throws when the text cannot be parsed.
     */
    public static String buildFullPhoneNumber(String code, String phoneNumber) throws NumberParseException {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber numberProto = phoneUtil.parse(phoneNumber, code);
        return phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * Installed as the phone field's ValidationListener, so any edit to the number removes its
     * format error.
     */
    private static void clearError(CharSequence charSequence, EditText editText) {
        editText.setError(null);
    }

    private BaseItemViewHolder createOptionHolder(ViewGroup parent, int viewType) {
        return SelectOptionViewHolder.create(parent, this::selectOption);
    }

    public void dismiss() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Returns null when parsing fails, or when no country is selected and the number has no
     * international prefix.
     */
    public String getFullNumber() {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumber numberProto;
        try {
            String countryCode = getSelectedCountry();
            numberProto = phoneUtil.parse(phoneField.getText(), countryCode);
        } catch (NumberParseException e) {
            return null;
        }
        return phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public String getSelectedCountry() {
        if (selectedOption != null)
            return selectedOption.getId();
        return null;
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        setAsSpinner(true);
        setTitle(getString(R.string.field_label_phone_number));
        setHint(getString(R.string.hint_create_listing_select, getString(R.string.field_label_mobile_number_country)));
        // setTitle replaced the title text, so the required marker is applied again from the flag
        // read in super.init.
        setRequired(isRequired());
    }

    /**
     * The phone field is checked first so that its own required and existing-error state counts.
     * The country error goes on this view and the format error on the phone field, so each appears
     * under the input it concerns. The format check runs only when both checks passed and a
     * country is chosen. With no country selected and none required, the number is accepted as
     * entered.
     */
    @Override
    public boolean isValid() {

        boolean phoneValid = phoneField.isValid();
        boolean isCountryValid = true;
        if (isRequired() && selectedOption == null) {
            isCountryValid = false;
            setError(getContext().getString(R.string.error_required_field_generic));
        } else {
            setError(null);
        }
        if (!(isCountryValid && phoneValid)) {
            return false;
        }
        if (selectedOption == null) {
            return true;
        }

        try {
            String countryCode = selectedOption.getId();
            String phoneNumber = phoneField.getText();
            // Check the number format for the selected country
            PhoneRule rule = new PhoneRule(countryCode);

            String fullPhoneNumber = buildFullPhoneNumber(countryCode, phoneNumber);
            if (fullPhoneNumber == null || !rule.isValid(fullPhoneNumber)) {
                setError(null);
                phoneField.setError(R.string.error_phone_number_format_invalid);
                return false;
            }
            setError(null);
            phoneField.setError(null);
        } catch (NumberParseException e) {
            Log.e("CountrySelect", e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            setError(null);
            phoneField.setError(R.string.error_phone_number_format_invalid);
            return false;
        }

        return true;
    }

    public void populateWithUserDetails(UserBroker userBroker) {
        User user = userBroker.getUser();
        if (user != null) {
            selectCountry(user.getMobileNumberCountry());
            phoneField.setText(user.getMobileNumber());
        }
    }

    /**
     * Null or empty input leaves the selection unchanged, as does an id that is not offered. The
     * loop does not stop at a match, so if ids repeat, the last match is the one kept.
     */
    public void selectCountry(String defaultValue) {
        if(!TextUtils.isEmpty(defaultValue)){
            // See if we need to force a selection
            for (int i = 0; i < adapter.getItemCount(); i++) {
                FieldSelectOption option = (FieldSelectOption) adapter.getItem(i);
                if (option.getId().equals(defaultValue)) {
                    selectOption(this, option);
                }
            }
        }
    }

    public void setup(FragmentManager fm, EditText field) {
        setup(fm, field, false);
    }

    public void setup(FragmentManager fm, EditText field, boolean includeWorldwide) {
        this.phoneField = field;
        phoneField.validate((charSequence, editText) -> clearError(charSequence, editText));
        phoneField.setHint(getString(R.string.hint_create_listing_type, getString(R.string.field_label_phone_number)));
        ArrayList<FieldSelectOption> options = FieldUtils.getPhoneNumberCountryOptions(getContext(), includeWorldwide);

        adapter = new SelectOptionAdapter(getContext(),
                options,
                (group, viewType) -> createOptionHolder(group, viewType));

        bottomSheet = new SearchAndListBottomSheet();
        bottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
        bottomSheet.setText(getTitle());
        bottomSheet.setAdapter(adapter);
        bottomSheet.setListener(this);

        // Setting a click listener also makes this view intercept touches, so tapping anywhere on
        // it opens the sheet instead of editing the text.
        setOnClickListener(v -> onFieldClicked(fm, v));

        // With a single option there is nothing to pick, so it is chosen automatically and the
        // field is disabled.
        if (options.size() == 1) {
            setEnabled(false);
            selectOption(this, options.get(0));
        } else {
            selectCountry(DEFAULT_COUNTRY);
        }
    }

    @Override
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDialogBackPressed() {
        dismiss();
    }

    private void onFieldClicked(FragmentManager fm, View view) {
        showBottomSheet(fm);
    }

    /**
     * Shared with the view holders as the selection callback and also used for preselection; it
     * clears any required-country error left by isValid.
     */
    private void selectOption(View view, FieldSelectOption selectOption) {
        selectedOption = selectOption;
        dismiss();
        setError(null);
        setText(selectOption.getTitle());
    }

    private void showBottomSheet(FragmentManager fm) {
        bottomSheet.show(fm, "tag_select_dialog");
    }
}
