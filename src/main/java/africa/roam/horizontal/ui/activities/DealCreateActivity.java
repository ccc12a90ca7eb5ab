/*
 * A form for creating or editing a deal on a listing: a price and a date range. handleExtras reads
 * the listing and an optional deal id; -1 means create, and any other id turns on edit mode, which
 * prefills the form from the matching entry in listing.getDeals(). Both date fields open the same
 * range picker, limited to today onward, and the chosen pair is kept in selectedRange. Continue
 * checks the inputs, posts them, and after the success dialog returns the server's updated listing
 * with RESULT_UPDATE_DEAL.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityDealCreateBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.HashMap;

public class DealCreateActivity extends BaseActivity {

    public static final String EXTRA_LISTING = "listing";

    private ActivityDealCreateBinding dealCreateBinding;

    /**
     * Start and end in UTC milliseconds as given by the picker, or as set from an edited deal; it
     * stays null until one of those happens, and submitDeal refuses to send while it is null.
     */
    private Pair<Long, Long> selectedRange;
    private boolean editMode = false;
    private Listing listing;
    /**
     * -1 marks create mode; editMode is derived from this value in handleExtras.
     */
    private long dealId = -1;


    private void setupViews() {
        dealCreateBinding.listingView.showContactOptions(false);
        dealCreateBinding.listingView.setup(listing);
        dealCreateBinding.editPrice.validate(this::validatePrice);
        // The api keys match the argument names that submitDeal sends: price, start_at and end_at.
        dealCreateBinding.editPrice.setApiKey("price");
        dealCreateBinding.editDateStart.setOnClickListener(this::onStartDateClicked);
        // The date fields only clear their error on change; they have no content rule of their
        // own.
        dealCreateBinding.editDateStart.validate(this::clearError);
        dealCreateBinding.editDateStart.setApiKey("start_at");
        dealCreateBinding.editDateEnd.setOnClickListener(this::onEndDateClicked);
        dealCreateBinding.editDateEnd.validate(this::clearError);
        dealCreateBinding.editDateEnd.setApiKey("end_at");
        dealCreateBinding.buttonContinue.setOnClickListener(this::onContinueClicked);

        if (editMode) {

            Deal dealToEdit = null;
            // Linear search by id; if no deal matches, the form stays empty while edit mode
            // remains on.
            for (Deal deal : listing.getDeals()) {
                if (deal.getId() == dealId) {
                    dealToEdit = deal;
                    break;
                }
            }

            if (dealToEdit != null) {
                dealCreateBinding.editDateStart.setText(DateUtils.format(dealToEdit.getStartDate(), "yyy/MM/dd"));
                dealCreateBinding.editDateEnd.setText(DateUtils.format(dealToEdit.getEndDate(), "yyy/MM/dd"));
                dealCreateBinding.editPrice.setText(dealToEdit.getPrice());
                // Prefilling the range lets an edit be resubmitted without opening the picker
                // again.
                selectedRange = new Pair<>(dealToEdit.getStartDate().getTime(), dealToEdit.getEndDate().getTime());
            }
        }
    }

    private void onContinueClicked(View view) {
        submitDeal();
    }

    private void submitDeal() {
        // requireText returns null when the field already has an error or is empty, and
        // TextUtils.isEmpty treats null as empty, so both cases stop here.
        String price = requireText(dealCreateBinding.editPrice, getString(R.string.error_required_field_generic));
        if (selectedRange == null || TextUtils.isEmpty(price)) {
            DialogUtil.error(this, R.string.error_input_generic).show();
            return;
        }

        HashMap<String, String> arguments = new HashMap<>();
        arguments.put("listing_id", listing.getIdString());
        // Converts the picker milliseconds through DateUtils into yyyy-MM-dd strings for the API.
        arguments.put("start_at", DateUtils.format(DateUtils.format(selectedRange.first, false), "yyyy-MM-dd"));
        arguments.put("end_at", DateUtils.format(DateUtils.format(selectedRange.second, false), "yyyy-MM-dd"));
        arguments.put("price", price);

        int progressMessage;
        int successMessage;

        if (editMode) {
            progressMessage = R.string.dialog_progress_updating;
            successMessage = R.string.dialog_message_success_deal_update;
        } else {
            progressMessage = R.string.dialog_progress_saving;
            successMessage = R.string.dialog_message_success_deal_create;
        }

        Api api = Api.with(getBaseContext());

        // Chooses the deal-specific endpoint when an id is present, and the collection endpoint
        // otherwise; both paths then POST.
        if (dealId != -1) {
            api.deals(dealId);
        } else {
            api.deals();
        }

        // inputError sends server field errors to showInputErrors, while fail handles other
        // failures with a dialog.
        api.verboseResponse()
                .inputError(this::showInputErrors)
                .start(() -> this.showSubmitProgress(progressMessage))
                .complete(this::hideSubmitProgress)
                .success((response, meta) -> this.showSaveSuccess(successMessage, response, meta))
                .fail(this::onSubmitError)
                .arguments(Api.toObjectMap(arguments))
                .post();
    }

    private void showSaveSuccess(int successMessage, JsonHelper response, JsonHelper metaResponse) {
        // The result is set only after the user acknowledges the success dialog.
        DialogUtil.success(this, successMessage, (dialog, which) -> onSaveConfirmed(response, dialog, which)).show();
    }

    private void onSaveConfirmed(JsonHelper response, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // DealListActivity reads this "listing" extra when the result is RESULT_UPDATE_DEAL.
        intent.putExtra("listing", Listing.fromApi(response.getObject("listing")));
        setResult(Constant.RESULT_UPDATE_DEAL, intent);
        finish();
    }

    private void showDatePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

        builder.setTitleText(R.string.title_date_selector);

        if (selectedRange != null) {
            builder.setSelection(selectedRange);
        }

        CalendarConstraints.Builder constraints = new CalendarConstraints.Builder();

        // Both the start and the validator use today's UTC midnight, so days before today cannot
        // be picked.
        constraints.setStart(MaterialDatePicker.todayInUtcMilliseconds());
        constraints.setValidator(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()));
        builder.setCalendarConstraints(constraints.build());
        final MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        // Only the positive button updates the range; a cancelled picker leaves selectedRange as
        // it was.
        picker.addOnPositiveButtonClickListener(this::onDateRangePicked);
        picker.show(getSupportFragmentManager(), "date_picker");
    }

    /**
     * The listener delivers an untyped Object, so it is cast back to the picker's Long pair.
     */
    private void onDateRangePicked(Object value) {
        @SuppressWarnings({"unchecked", "rawtypes"})
        Pair<Long, Long> newDates = (Pair) value;
        selectedRange = newDates;
        dealCreateBinding.editDateStart.setText(DateUtils.format(DateUtils.format(newDates.first, false), "yyy/MM/dd"));
        dealCreateBinding.editDateEnd.setText(DateUtils.format(DateUtils.format(selectedRange.second, false), "yyy/MM/dd"));
    }

    private void onStartDateClicked(View view) {
        showDatePicker();
    }

    private void onEndDateClicked(View view) {
        showDatePicker();
    }

    private void showSubmitProgress(int message) {
        showProgress(message);
    }

    private void hideSubmitProgress() {
        hideProgress();
    }

    /**
     * All three fields receive every field error together with its field name.
     */
    private void showInputErrors(String field, String message) {
        dealCreateBinding.editPrice.setError(field, message);
        dealCreateBinding.editDateStart.setError(field, message);
        dealCreateBinding.editDateEnd.setError(field, message);
    }

    private void onSubmitError(String error) {
        DialogUtil.error(this, error).show();
    }

    private void clearError(CharSequence text, EditText editText) {
        editText.setError(null);
    }

    /**
     * Sets an error when the price is at or above the listing price; for a listing priced 5000,
     * typing 5000 sets an error and 4999 clears it. Non-numeric or overflowing text throws
     * NumberFormatException, which is logged and leaves the error unchanged.
     */
    private void validatePrice(CharSequence text, EditText editText) {
        try {
            editText.setError(!TextUtils.isEmpty(text)
                              && Long.parseLong(text.toString()) >= listing.getPrice()
                                      ? getString(R.string.error_price_to_high, listing.getPrice())
                                      : null);
        } catch (ClassCastException | NumberFormatException e) {
            Log.e("deals", e.getMessage(), e);
        }
    }

    /**
     * Create mode: -1 as the deal id leaves editMode false.
     */
    public static Intent getIntent(Context from, Listing listing) {
        return getIntent(from, listing, -1);
    }

    public static Intent getIntent(Context from, Listing listing, long dealId) {
        final Intent intent = new Intent(from, DealCreateActivity.class);
        intent.putExtra("listing", listing);
        intent.putExtra("deal_id", dealId);
        return intent;
    }

    private void handleExtras() {
        Bundle data  = getIntent().getExtras();
        if (data != null) {
            if (data.containsKey("listing")) {
                listing = data.getParcelable("listing");
            }

            if (data.containsKey("deal_id")) {
                // Keeps the current -1 as the default when the stored value is missing.
                dealId = data.getLong("deal_id", dealId);
            }
        }

        editMode = dealId != -1;
    }

    private String requireText(EditText editText, String error) {
        final String text = editText.getEditText().getText().toString();
        // An existing error takes precedence over any text that is present.
        if (editText.hasError()) {
            return null;
        }

        if (TextUtils.isEmpty(text)) {
            editText.setError(error);
            return null;
        }

        return text;
    }

    @Override protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealCreateBinding = ActivityDealCreateBinding.inflate(getLayoutInflater());
        setContentView(dealCreateBinding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        handleExtras();

        if (listing != null) {
            setupViews();
        } else {
            // Without a listing the activity exits with RESULT_MISSING_EXTRAS before any view is
            // set up.
            setResult(Constant.RESULT_MISSING_EXTRAS);
            finish();
        }
    }
}
