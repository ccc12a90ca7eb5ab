/*
 * Lets the user build a set of search filters and returns them to the caller as a string map. The
 * incoming filters and category type come from the intent; they prefill the search box, the
 * category picker and, through setDefaultStrings, the fields. The location and safe-mode fields
 * are set up once the locations field is available, either at once from FieldUtils or after a
 * locations API call. The save button is wired only at that point. The category callbacks clear
 * the extra fields, show a loader and build category-specific fields in populateFields. Saving
 * merges both field groups, drops empty entries and finishes with the result.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.response.LocationsGetResponse;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldNumber;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;
import africa.roam.horizontal.objects.lookups.FieldSelectTree;
import africa.roam.horizontal.objects.lookups.FieldYearRange;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterActivity extends BaseActivity implements CategorySelectHelper.Listener, CategorySelectHelper.ProgressListener {

	@Inject
	CategoriesBroker categoriesBroker;

	/**
	 * Filter key for the safe-mode option. On save it is kept only when its value is not "false".
	 */
	public static final String KEY_SAFE_MODE = "is_verified_seller";
	public static final String FILTER_KEY_SEARCH_TERM = "q";
	public static final String FILTER_KEY_CATEGORY = "category";
	private EditText searchEdit;
	private LinearLayout fieldsLayout;
	private LinearLayout extraFieldsLayout;
	/**
	 * Filters received from the intent, used to prefill fields and emptied by the clear-confirm
	 * dialog. Null when the intent carried none.
	 */
	private HashMap<String, String> filters;
	private FieldSelectTree fieldLocations;
	private CategorySelectHelper categorySelectHelper;
	private FieldViewHandler fieldsHandler;
	private FieldViewHandler extraFieldsHandler;
	private LinearLayout additionalFieldsLoader;
	/**
	 * Stays SELECT when the intent gives no type.
	 */
	private CategorySelectHelper.Type type = CategorySelectHelper.Type.SELECT;
	/**
	 * Passed to both handlers' clear calls in clearCategory. ClearConfirmListener sets it to false
	 * just before clearing the category, and clearCategory sets it back to true after each use.
	 */
	private boolean clearValues = true;
	private TextView extraInstructionsText;

	public static final String EXTRA_FILTERS = "filters";
	public static final String EXTRA_ALERT = "alert";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_SHOULD_RELOAD = "should_reload";

	/**
	 * The filters map travels as a Serializable extra, which is why handleExtras casts it back to
	 * HashMap.
	 */
	public static final Intent getIntent(final Context context, final HashMap<String, String> filters, final CategorySelectHelper.Type type) {
		final Intent filterIntent = new Intent(context, FilterActivity.class);
		filterIntent.putExtra(EXTRA_FILTERS, filters);
		filterIntent.putExtra(EXTRA_TYPE, type);
		return filterIntent;
	}

	/**
	 * Builds the base field group: the locations field when present, then the safe-mode option
	 * prefilled from filters. It needs fieldsLayout and filters, so it runs only after onCreate
	 * has found the views.
	 */
	private void setupFields() {
		fieldsHandler = new FieldViewHandler(fieldsLayout, new ArrayList<>(), this, true, type.getListingType());

		if (fieldLocations != null) {
			fieldsHandler.addField(fieldLocations, true);
		}
		final Field safeModeField = FieldUtils.getSafeModeOption(getBaseContext(), filters);
		fieldsHandler.addField(safeModeField, true);
	}

	/**
	 * Uses the locations field from FieldUtils when one is already there. Otherwise it shows
	 * progress and requests the locations, and LocationsResponse does the same setup on success.
	 * On both paths setupViews runs before setupFields, and until then the save button has no
	 * listener.
	 */
	private void loadLocations() {
		fieldLocations = FieldUtils.getFieldLocations();
		if (fieldLocations != null) {
			fieldLocations.showAllItem();
			fieldLocations.setDefaultStrings(filters);
			setupViews();
			setupFields();
		} else {
			showProgress(R.string.dialog_progress_loading);
			Api.with(getBaseContext()).locations().into(new LocationsResponse(this)).get();
		}
	}


	private void confirmClearFilters() {
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setCancelable(true)
				.setNegativeButton(R.string.button_no, null)
				.setTitle(R.string.dialog_title_confirm)
				.setMessage(R.string.dialog_confirm_filter_clear)
				.setPositiveButton(R.string.button_yes, new ClearConfirmListener())
				.create();
		dialog.show();
	}

	@Override
	public void categorySelected(final ArrayList<Category> categories) {
		// Fields of the previous category are removed before the loader shows, so they are not
		// shown while the new ones load.
		extraFieldsLayout.removeAllViews();
		showCategoryLoading();
	}

	@Override
	public void categoryCanceled() {
		// Do nothing
	}

	@Override
	public void categoryLimit(final Boolean limit, final @Nullable String message, final @Nullable String category) {
		// Do nothing
	}

	/**
	 * Either handler may still be null if its setup has not run yet. The instruction text comes
	 * back only when an extra handler exists.
	 */
	@Override
	public void clearCategory() {
		if (extraFieldsHandler != null) {
			extraFieldsHandler.clear(clearValues);
			extraInstructionsText.setVisibility(View.VISIBLE);
		}
		if (fieldsHandler != null) {
			fieldsHandler.clear(clearValues);
		}
		clearValues = true;
	}

	protected void handleExtras() {
		final Bundle extras =  getIntent().getExtras();
		if (extras != null && extras.containsKey(EXTRA_FILTERS)) {
			// The type is read only inside the outer filters check, so an intent with a type but
			// no filters keeps the SELECT default.
			if (extras.containsKey(EXTRA_FILTERS)) {
				filters = (HashMap<String, String>) extras.getSerializable(EXTRA_FILTERS);
			}
			if (extras.containsKey(EXTRA_TYPE)) {
				type = (CategorySelectHelper.Type) extras.getSerializable(EXTRA_TYPE);
			}
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HorizontalApplication application = (HorizontalApplication) getApplication();
		// Injection fills categoriesBroker, which the save listener needs for the
		// business-category check.
		HorizontalApplication.component().inject(this);

		setContentView(R.layout.activity_filter);
		handleExtras();

		searchEdit = findViewById(R.id.edit_search);
		fieldsLayout = findViewById(R.id.layout_fields);
		extraFieldsLayout = findViewById(R.id.layout_fields_extra);
		extraInstructionsText = findViewById(R.id.text_instructions_fields_extra);
		additionalFieldsLoader = findViewById(R.id.layout_additional_fields_loader);

		// categorySlug stays null when no filters or no category key came in, and the picker then
		// starts with no preselected category.
		String categorySlug = null;
		if (filters != null) {
			if (filters.containsKey(FILTER_KEY_CATEGORY)) categorySlug = filters.get(FILTER_KEY_CATEGORY);
			if (filters.containsKey(FILTER_KEY_SEARCH_TERM)) searchEdit.setText(filters.get(FILTER_KEY_SEARCH_TERM));
		}

		categorySelectHelper = new CategorySelectHelper(this, type, this, (ViewGroup) findViewById(R.id.frame_category_select));
		categorySelectHelper.setCategory(categorySlug);
		categorySelectHelper.setProgressListener(this);

		findViewById(R.id.image_close).setOnClickListener(new CloseClickListener());
		findViewById(R.id.clear_filter).setOnClickListener(new CloseClickListener());
		// Runs last because the field setup it starts relies on the views and filters set above.
		loadLocations();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.action_cancel:
				confirmClearFilters();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * A null map finishes without setting a result, so the caller gets the default canceled
	 * result.
	 */
	protected void onSaveClicked(final HashMap<String, String> filters) {
		if (filters != null) {
			final Intent data = new Intent();
			data.putExtra(EXTRA_FILTERS, filters);
			setResult(RESULT_OK, data);
			finish();
		} else {
			finish();
		}
	}

	@Override
	public void populateFields(final ArrayList<Field> fields) {
		// The extra handler is created once and then reused across category changes.
		final ArrayList<Field> extraFields = new ArrayList<>();
		if (extraFieldsHandler == null) {
			extraFieldsHandler = new FieldViewHandler(extraFieldsLayout, new ArrayList<>(), this, true, type.getListingType());
		}
		if (fields != null && !fields.isEmpty()) {
			extraInstructionsText.setVisibility(View.GONE);
			// Maps field ids to the filter type that the category helper reports.
			final HashMap<String, Field.Type> fieldTypeMap = new HashMap<>();

			if (categorySelectHelper != null) {
				fieldTypeMap.putAll(categorySelectHelper.getFilterTypeMap());
			}

			// A field whose id maps to YEAR_RANGE or NUMBER_RANGE is replaced by a range copy
			// prefilled from filters. For example, a FieldNumber mapped to NUMBER_RANGE is added
			// as a FieldNumberRange, and a field of any other type is added as it is.
			for (final Field field : fields) {
				// Stays null when the field is used as it is
				Field replacement = null;
				final Field.Type fieldType = fieldTypeMap.get(field.getId());
				try {
					switch (fieldType) {
						case YEAR_RANGE:
							replacement = new FieldYearRange();
							((FieldYearRange) replacement).copy((FieldNumber) field);
							((FieldYearRange) replacement).setDefaultStrings(filters);
							extraFields.add(replacement);
							break;
						case NUMBER_RANGE:
							replacement = new FieldNumberRange();
							((FieldNumberRange) replacement).copy((FieldNumber) field);
							((FieldNumberRange) replacement).setDefaultStrings(filters);
							extraFields.add(replacement);
							break;
						default:
							break;
					}
				} catch (ClassCastException ex) {
					Log.e("FilterActivity", ex.getMessage(), ex);
					replacement = null;
				}
				if (replacement == null) {
					field.setDefaultStrings(filters);
					extraFields.add(field);
				}
			}
			extraFieldsHandler.populateFields(extraFields, null);
		} else {
			extraInstructionsText.setVisibility(View.VISIBLE);
			// Needs a selected category, since its title fills the empty-state message.
			extraInstructionsText.setText(getString(R.string.text_instruction_more_filters_empty, categorySelectHelper.getSelectedCategory().getTitle()));
		}
	}

	/**
	 * Tells the caller to reload instead of passing filters back.
	 */
	protected void returnShouldReload() {
		final Intent data = new Intent();
		data.putExtra(EXTRA_SHOULD_RELOAD, true);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void showCategoryLoading() {
		extraInstructionsText.setVisibility(View.GONE);
		additionalFieldsLoader.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideCategoryLoading() {
		additionalFieldsLoader.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_filter_actionbar, menu);
		return true;
	}

	private class CloseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.image_close) {
				finish();
			} else if (v.getId() == R.id.clear_filter) {
				confirmClearFilters();
			}
		}
	}

	private class SaveClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// If the base group is missing or invalid, the screen finishes with no result and
			// every edit is dropped.
			if (fieldsHandler == null || !fieldsHandler.isValid()) {
				onSaveClicked(null);
			} else {
				// This local map shadows the filters field, so the field keeps its incoming
				// values.
				HashMap<String, String> filters = fieldsHandler.getValuesHashMap();
				// Extra fields that fail validation are left out, but the save still goes ahead
				// with the base values.
				if (extraFieldsHandler != null && extraFieldsHandler.isValid()) {
					filters.putAll(extraFieldsHandler.getValuesHashMap());
				}

				// The category slug goes in first, so a field value under the same key overwrites
				// it.
				final HashMap<String, String> newFilters = new HashMap<>();

				if (categorySelectHelper != null && categorySelectHelper.getSelectedCategory() != null) {
					final String selectedCategorySlug = categorySelectHelper.getSelectedCategory().getSlug();
					newFilters.put(FILTER_KEY_CATEGORY, selectedCategorySlug);
					if (categoriesBroker.isBusinessCategory(selectedCategorySlug)) {
						newFilters.put("is_business", "true");
					}
				}

				// Keep only non-empty values
				final Iterator<Map.Entry<String, String>> entryIterator = filters.entrySet().iterator();
				while (entryIterator.hasNext()) {
					final Map.Entry<String, String> entry = entryIterator.next();
					final String key = entry.getKey();
					final String value = entry.getValue();

					// Drops empty values and the text "0.0". For example, {a: "", b: "0.0", c:
					// "5"} keeps only c. Each entry is removed from the merged map as it is read.
					if (!TextUtils.isEmpty(value) && !"0.0".equals(value)) {
						newFilters.put(key, value);
					}
					entryIterator.remove();
				}

				// A false safe-mode value counts as unset, so only a true value reaches the
				// caller.
				if (newFilters.containsKey(KEY_SAFE_MODE)
					&& "false".equals(newFilters.get(KEY_SAFE_MODE))) {
					newFilters.remove(KEY_SAFE_MODE);
				}

				// The search box wins over any q value from the fields, and an empty box removes
				// it.
				final String query = searchEdit.getText().toString();
				if (!TextUtils.isEmpty(query)) {
					newFilters.put(FILTER_KEY_SEARCH_TERM, query);
				} else if (newFilters.containsKey(FILTER_KEY_SEARCH_TERM)){
					newFilters.remove(FILTER_KEY_SEARCH_TERM);
				}
				onSaveClicked(newFilters);
			}
		}
	}

	private class ClearConfirmListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Set before clearCategory so that any clear reaching the clearCategory callback
			// passes false.
			clearValues = false;
			categorySelectHelper.clearCategory();
			if (filters != null) {
				filters.clear();
			}
			searchEdit.setText(null);
		}
	}

	/**
	 * Runs on the main thread, so the validation dialog can be shown directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(NetworkErrorFieldValidation event) {
		event.showDialog(this, null);
	}

	protected void setCurrentFilters(final HashMap<String,String> filters) {
		this.filters = filters;
	}

	/**
	 * Attaches the save listener. It is called only from the two location setup paths.
	 */
	public void setupViews() {
		findViewById(R.id.action_save).setOnClickListener(new SaveClickListener());
	}

	private class LocationsResponse extends LocationsGetResponse {

		private AppCompatActivity activity;

		public LocationsResponse(AppCompatActivity activity) {
			super(activity.getBaseContext());
			this.activity = activity;
		}

		@Override
		public void onComplete() {
			super.onComplete();
			hideProgress();
		}

		@Override
		public void onFail() {
			super.onFail();
			// When shouldShowError is false, nothing is shown. Otherwise the error dialog carries
			// a FinishActivityListener for this activity.
			if (shouldShowError()) {
				DialogUtil.error(activity, getErrorMessage(), new DialogUtil.FinishActivityListener(activity)).show();
			}
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			// Reads the locations field from FieldUtils again. Setup still runs when it is null
			// and then leaves out only the location field.
			fieldLocations = FieldUtils.getFieldLocations();
			if (fieldLocations != null) {
				fieldLocations.showAllItem();
				fieldLocations.setDefaultStrings(filters);
			}
			setupViews();
			setupFields();
		}
	}


	@Override
	public void showSuccess(final int messageResId) {
		showSuccess(messageResId, this::onClearConfirmed);
	}

	/**
	 * Only the positive button asks the caller to reload.
	 */
	private void onClearConfirmed(DialogInterface dialogInterface, int i) {
		if (i == DialogInterface.BUTTON_POSITIVE) {
			returnShouldReload();
		}
	}
}
