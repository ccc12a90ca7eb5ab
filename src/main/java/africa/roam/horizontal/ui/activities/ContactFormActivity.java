/*
 * Lets the user send an enquiry about one listing passed in the launching intent, and lets them
 * attach a single CV file when the listing is a job advert. onCreate loads the listing, builds the
 * contact form and points the main fab at submitEnquiry; if the listing is missing, an error
 * dialog finishes the activity instead. CV files arrive from FilePicker in onNewFile, are checked
 * against allowedCvExtensions and saved through FileUtils. onFileSaved then adds a removable row
 * and records the uri in selectedCvs. submitEnquiry posts the form values with those files as a
 * form, and EnquirySubmitResponse sets the activity result and finishes on success.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ContactForm;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileSaveTask;
import africa.roam.horizontal.utils.FileUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import za.co.lorrono.library.core.file.FilePicker;

public class ContactFormActivity
        extends DrawerActivity
        implements ContactForm.Listener,
                   FilePicker.Listener,
                   FileSaveTask.Listener {

    /**
     * Intent extra key built from a fixed prefix and this class's simple name; newIntent and
     * loadListing must use the same key.
     */
    private static final String LISTING_EXTRA_KEY = "com.expat_dakar" + ContactFormActivity.class.getSimpleName() + "listing";
    /**
     * Extensions accepted for a CV, used both for validation in onNewFile and for the list shown
     * by showInvalidCvError.
     */
    private String                  []allowedCvExtensions = new String []{ "doc", "docx", "jpeg", "jpg", "pdf", "png", "rtf", "txt", "zip" };
    /**
     * Uris of attached CVs in the order they were saved. It is null until the first one is added,
     * and its contents are sent under the "cvs" key on submit.
     */
    private ArrayList<Uri>          selectedCvs;
    private DialogUtil.Progress     progressDialog;
    private Listing                 listing;
    private ContactForm             contactForm;
    private LinearLayout            cvContainer;
    private FilePicker              filePicker;

    /**
     * Records the uri and adds a row showing fileName, with a delete button bound to this uri and
     * this row so removal drops both together.
     */
    private void addCvView(Uri uri, String fileName) {
        if (selectedCvs == null) {
            selectedCvs = new ArrayList<>();
        }
        selectedCvs.add(uri);

        FrameLayout cv = (FrameLayout) getLayoutInflater().inflate(R.layout.content_cv_view, null);
        TextView cvFileName = cv.findViewById(R.id.content_cv_view_title);
        ImageButton deleteButton = cv.findViewById(R.id.content_cv_view_delete_button);
        deleteButton.setOnClickListener(new RemoveCvClickListener(this, uri, cv));
        cvFileName.setText(fileName);

        cvContainer.addView(cv);
    }

    private boolean loadListing() {
        // Returns false when the extra is absent or holds null; the error dialog is given a
        // FinishActivityListener for this activity, and onCreate skips all form setup.
        if (getIntent().hasExtra(LISTING_EXTRA_KEY)) {
            this.listing = getIntent().getParcelableExtra(LISTING_EXTRA_KEY);
        }

        if (listing == null) {
            DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
            return false;
        }

        return true;
    }

    public static Intent newIntent(Context activity, Listing listing) {
        Intent intent = new Intent(activity, ContactFormActivity.class);
        // Read back with getParcelableExtra, so the listing travels as a Parcelable.
        intent.putExtra(LISTING_EXTRA_KEY, listing);

        return intent;
    }

    /**
     * Also called from onCountryFieldPopulated, so the click listener and send icon are reapplied
     * each time; getFab also shows the fab.
     */
    private void setupFab() {
        getFab().setOnClickListener(new SubmitEnquiryClickListener());
        getFab().setImageResource(R.drawable.ic_send_vector);
    }

    private void setupForm() {
        contactForm = findViewById(R.id.form_apply);
        contactForm.setup(getSupportFragmentManager(), getUserBroker(), ContactForm.Type.ENQUIRY, this);
        cvContainer = findViewById(R.id.content_contact_form_cv_container);

        TextView title = findViewById(R.id.contact_title);
        title.setText(listing.getTitle());

        // Only job adverts get the job title, the CV section, the file picker and the select
        // button.
        if (listing.isJobAdvert()) {
            getSupportActionBar().setTitle(R.string.contact_form_title_apply_for_job);

            findViewById(R.id.layout_cv_wrapper).setVisibility(View.VISIBLE);
            filePicker = new FilePicker(this, this);
            findViewById(R.id.button_select_cv).setOnClickListener(new SelectCvClickListener(this));
        }
    }

    private void showInvalidCvError() {
        String allowedFileExtensions = "";
        // Builds one line per extension, for example "\n - doc\n - docx", which is inserted into
        // the error_cv_choice message.
        for (String extension : allowedCvExtensions) {
            allowedFileExtensions += "\n - " + extension;
        }
        DialogUtil.error(this, getString(R.string.error_cv_choice, allowedFileExtensions)).show();
    }

    private void submitEnquiry() {
        HashMap<String, String> values = contactForm.getValues();

        // A job advert with no attached CV stops here with the extension error before anything is
        // sent.
        if (listing.isJobAdvert() && (selectedCvs == null || selectedCvs.isEmpty())) {
            showInvalidCvError();

            return;
        }

        // When getValues returns null, nothing is sent.
        if (values != null) {
            progressDialog.show(this, R.string.dialog_progress_sending);

            // Disabled so a second tap cannot resend while the request runs;
            // EnquirySubmitResponse.onComplete enables it again.
            getFab().setEnabled(false);
            Api.with(getBaseContext()).listingEnquiries(listing.getId())
                    .into(new EnquirySubmitResponse(this))
                    .arguments(Api.toObjectMap(values))
                    .files(Api.toFileHashMap("cvs", selectedCvs))
                    .asForm()
                    .post();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // file picker intercepts and sends back file path
        if (!filePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication application = (HorizontalApplication) getApplicationContext();
        // Dependencies are injected after super.onCreate and before the layout is set.
        HorizontalApplication.component().inject(this);

        setContentView(R.layout.activity_contact_form);
        setActionbarTitle(R.string.title_activity_contact_form);

        setDisplayHomeAsUpEnabled(true);
        if (loadListing()) {
            progressDialog = new DialogUtil.Progress();

            setupForm();
            setupFab();
        }
    }

    @Override
    public void onFileSaved(Uri originalUri, String output) {
        // Runs once per saved file; the row shows the output string from the save task, and the
        // progress dialog opened in onNewFile closes.
        addCvView(originalUri, output);
        progressDialog.hide();
    }

    @Override
    public void onNewFile(List<? extends Uri> fileUris, FilePicker.Type type) {
        // the error is shown only when the last files picked after a valid one are invalid
        boolean fileValid = true;
        // Each file is checked on its own, and each valid one opens the progress dialog and starts
        // a save reported in onFileSaved. Picking [a.pdf, b.exe] saves a.pdf and shows the error,
        // while [b.exe, a.pdf] saves a.pdf with no error. An empty list leaves fileValid true, so
        // no error is shown.
        for (Uri uri : fileUris) {
            FileUtils.FileInfo fileInfo = new FileUtils.FileInfo(uri);
            FileUtils.getFileInfo(this, fileInfo);

            if (FileUtils.fileValid(fileInfo, allowedCvExtensions, FileUtils.FilePurpose.RESUME)) {
                progressDialog.show(this, R.string.dialog_progress_loading);
                FileUtils.saveFile(getBaseContext(), uri, this);
                fileValid = true;
            } else {
                fileValid = false;
            }
        }

        if (!fileValid) {
            showInvalidCvError();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The base handling runs first, then the result is forwarded to FilePicker.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        filePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCountryFieldPopulated() {
        // Rebinds the fab once the form reports its country field is filled.
        setupFab();
    }

    /**
     * Handles the enquiry post and calls back into the outer activity for progressDialog, the fab,
     * the result and finish.
     */
    private class EnquirySubmitResponse extends ApiResponse {

        private AppCompatActivity activity;

        public EnquirySubmitResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());

            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // Undoes the progress dialog and the fab disable set up in submitEnquiry.
            progressDialog.hide();
            getFab().setEnabled(true);
        }

        @Override
        public void onFail() {
            super.onFail();

            // RESULT_CANCELED is set but the activity stays open behind the error dialog.
            setResult(RESULT_CANCELED);
            DialogUtil.error(activity, R.string.error_enquiry).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // RESULT_OK lets the caller know the enquiry was sent, then the activity closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Asks for confirmation before removing one CV row; the same object listens to the row's
     * button and to the dialog.
     */
    private class RemoveCvClickListener
        implements View.OnClickListener,
                   DialogInterface.OnClickListener {

        private AppCompatActivity activity;
        private View cvView;
        private Uri uri;

        public RemoveCvClickListener(AppCompatActivity activity, Uri uri, View cvView) {
            this.activity = activity;
            this.uri = uri;
            this.cvView = cvView;
        }

        @Override
        public void onClick(View v) {
            DialogUtil.confirm(activity, R.string.dialog_message_confirm_remove_cv, this).show();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The dialog is cancelled for any button, and only the positive button removes the row
            // and the first equal uri from selectedCvs.
            dialogInterface.cancel();

            if (i == DialogInterface.BUTTON_POSITIVE) {
                cvContainer.removeView(cvView);
                selectedCvs.remove(uri);
            }
        }
    }

    /**
     * Opens the file picker only while no CV is attached.
     */
    private class SelectCvClickListener implements View.OnClickListener {

        private AppCompatActivity activity;

        public SelectCvClickListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (selectedCvs != null && !selectedCvs.isEmpty()) {
                // only one cv may be attached
                DialogUtil.error(activity, R.string.error_cv_count).show();
            } else {
                filePicker.showFilePicker();
            }
        }
    }

    private class SubmitEnquiryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submitEnquiry();
        }
    }
}
