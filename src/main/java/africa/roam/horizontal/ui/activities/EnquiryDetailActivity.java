/*
 * Shows one enquiry passed in through the launching intent and lets the user delete it. onCreate
 * reads the Parcelable enquiry from the extras, then binds the detail view, the contact button and
 * one row for each attached CV. Deleting goes from the menu to a confirmation dialog, then to an
 * API delete call. Its response hides the progress dialog, shows an error on failure, or on
 * success sets an OK result carrying ACTION_DELETE and shows a success dialog.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.horizontal.ui.views.EnquiryDetailView;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class EnquiryDetailActivity extends BaseActivity {

	/**
	 * Value put under EXTRA_ACTION in the result after a successful delete, so the caller can tell
	 * the enquiry was removed.
	 */
	public static final int ACTION_DELETE = 1;

	public static final String EXTRA_ACTION = "enquiry_action";

	private Enquiry enquiry;

	/**
	 * The enquiry goes in under the key "enquiry", the same key handleExtras reads back.
	 */
	public static Intent getIntent(final Context context, final Enquiry enquiry) {
		final Intent intent = new Intent(context, EnquiryDetailActivity.class);
		intent.putExtra("enquiry", enquiry);
		return intent;
	}

	/**
	 * Leaves enquiry unchanged when the extras or the key are missing.
	 */
	private void handleExtras() {
		final Bundle extras =  getIntent().getExtras();
		if (extras != null && extras.containsKey("enquiry")) {
			enquiry = extras.getParcelable("enquiry");
		}
	}

	/**
	 * Does nothing when there are no CVs, so the file layout keeps the visibility set in the
	 * layout file. Each file gets its own row with its name, formatted size and a generic file
	 * icon. Rows are inflated with attachToRoot false and then added by hand.
	 */
	private void addFileViews() {
		if (enquiry != null && enquiry.getCvs() != null && enquiry.getCvs().size() > 0) {
			final LinearLayout fileLayout = findViewById(R.id.layout_files);
			fileLayout.setVisibility(View.VISIBLE);
			for (final File file : enquiry.getCvs()) {
				final View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_enquiry_file, fileLayout, false);
				fileLayout.addView(view);
				final ImageView fileIcon = view.findViewById(R.id.image_file);
				final TextView textTitle = view.findViewById(R.id.text_title);
				final TextView textSize = view.findViewById(R.id.text_size);

				textTitle.setText(file.getName());
				textSize.setText(file.getSizeFormatted());
				fileIcon.setImageResource(R.drawable.ic_file);

				view.setOnClickListener(new FileClickListener(this, file));
			}
		}
	}

	/**
	 * Dereferences enquiry directly, so handleExtras must have set it first. The listing id is
	 * passed with both the email and the phone number.
	 */
	private void bindDetails() {
		final EnquiryDetailView enquiryDetailView = findViewById(R.id.enquiry_detail);
		final FabContact fabContact = findViewById(R.id.fab_contact);

		enquiryDetailView.setEnquiry(enquiry);

		fabContact.enableEmail(enquiry.getEmail(), enquiry.getListingId());
		fabContact.enablePhoneNumber(enquiry.getMobileNumber(), enquiry.getListingId());

		addFileViews();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enquiry_details);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setActionbarTitle(R.string.title_activity_enquiry_details);
		// Extras must be read before bindDetails uses the enquiry.
		handleExtras();
		bindDetails();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the delete item once the confirmation dialog is shown. The delete
		// itself waits for the user's answer.
		if (item.getItemId() == R.id.action_delete) {
			DialogUtil.confirm(this, R.string.dialog_confirm_enquiry_delete, new DeleteConfirmListener(this)).show();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_enquiry_detail, menu);
		return true;
	}

	private class DeleteConfirmListener implements DialogInterface.OnClickListener {

		private AppCompatActivity activity;

		public DeleteConfirmListener(final AppCompatActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button shows progress and sends the delete; any other button does
			// nothing here.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				showProgress(R.string.dialog_progress_deleting);
				Api.with(getBaseContext()).enquiries(enquiry.getId()).into(new DeleteResponse(activity)).delete();
			}
		}
	}

	private class FileClickListener implements View.OnClickListener {

		private AppCompatActivity activity;
		private File file;

		public FileClickListener(final AppCompatActivity activity, final File file) {
			this.activity = activity;
			this.file = file;
		}

		/**
		 * A file with a null or empty path shows a generic error instead of being opened through
		 * IntentUtils.getWebIntent.
		 */
		@Override
		public void onClick(View v) {
			if (!TextUtils.isEmpty(file.getPath())) {
				startActivity(IntentUtils.getWebIntent(file.getPath()));
			} else {
				DialogUtil.error(activity, R.string.error_generic).show();
			}
		}
	}

	private class DeleteResponse extends ApiResponse {

		private AppCompatActivity activity;

		public DeleteResponse(AppCompatActivity activity) {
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
			DialogUtil.error(activity, getErrorMessage()).show();
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			final Intent data = new Intent();
			data.putExtra(EXTRA_ACTION, ACTION_DELETE);
			setResult(RESULT_OK, data);
			DialogUtil.success(activity, R.string.dialog_message_success_enquiry_delete, new DialogUtil.FinishActivityListener(activity)).show();
		}
	}
}
