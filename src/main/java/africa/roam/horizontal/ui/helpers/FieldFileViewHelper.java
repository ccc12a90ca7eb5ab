/*
 * Backs a document upload field. Tapping the wrapper starts the file picker, which setActivity
 * creates, so setActivity must run before any tap. The host must pass activity results to
 * onActivityResult; the picker then calls onFilesChosen. Each chosen file is copied into the app
 * data directory by FileCopyAsync, and a progress dialog is shown in copyStarted and hidden when
 * the copy finishes or fails. setSelectedFile keeps a copied file only if its extension is
 * allowed. The delete icon asks for confirmation, then sets the deleted flag and clears the field.
 * getValues sends the uri with that flag and the file id.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldFile;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileCopyAsync;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.kbeanie.multipicker.api.FilePicker;
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.file.FileUtils;

public class FieldFileViewHelper extends FieldView<FieldFile>
        implements View.OnClickListener,
                FilePickerCallback,
                FileCopyAsync.Listener {

    private TextInputLayout documentInput;

    private FilePicker filePicker;

    private Uri selectedUri;
    private ImageView deleteButton;
    /**
     * Set when the user confirms deletion and sent as the is_deleted extra in getValues.
     */
    private boolean deleted = false;

    /**
     * Shared by copyStarted, copyFinished and copyFailed, so one dialog covers the current copy.
     */
    private DialogUtil.Progress progress = new DialogUtil.Progress();

    @Override
    public void clear() {
        // Dropping the uri makes hasInput false, so a required field fails isValid after a
        // deletion.
        selectedUri = null;
        documentInput.getEditText().setText(null);
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void copyFailed() {
        if (progress != null) {
            progress.hide();
        }

        // Also reached from onFilesChosen for rejected names, in which case no copy or progress
        // dialog was started.
        DialogUtil.error(getActivity(), R.string.error_generic).show();
    }

    @Override
    public void copyFinished(Uri uri) {
        setSelectedFile(uri);
        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values = new ArrayList<>();
        // selectedUri is null when nothing has been picked or after a delete, yet the value and
        // its extras are still sent.
        Field.Value value = getDefaultValue(selectedUri);
        value.addExtra("is_deleted", deleted);
        value.addExtra("file_id", getField().getFileId());
        values.add(value);

        return values;
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        // Only the presence of a uri is checked here, because the extension was already checked in
        // setSelectedFile.
        if (isRequired() && !isIgnoreRequired()) {
            valid = hasInput();
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        removeFocus();
        filePicker.pickFile();
    }

    @Override
    public void onFilesChosen(List<ChosenFile> list) {
        for (ChosenFile rawFile : list) {
            // getName keeps only the last path component, so a display name such as a/b/report.pdf
            // becomes report.pdf and the copy lands directly in the data directory. Empty, "." and
            // ".." are rejected because they would name that directory or its parent.
            String name = new File(rawFile.getDisplayName()).getName();
            if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                copyFailed();
                continue;
            }
            File file = new File(FileUtils.getDataDir(getContext()), name);
            FileCopyAsync copyAsync =
                    new FileCopyAsync(Uri.parse(rawFile.getQueryUri()), file, this);
            // One copy is started per chosen file. Each finished copy calls setSelectedFile, so
            // when several are chosen, the last accepted file to finish replaces the earlier ones.
            copyAsync.execute(getActivity());
        }
    }

    @Override
    public void populate() {
        LinearLayout layoutWrapper = (LinearLayout) findViewById(R.id.layout_wrapper);
        documentInput = (TextInputLayout) findViewById(R.id.input_document);
        layoutWrapper.setOnClickListener(this);
        // The default is shown as text only and selectedUri stays null, so a prefilled document
        // does not count as input until a new file is picked.
        documentInput.getEditText().setText(getField().getDefaultValueAsString());
        setupInput(documentInput);
        deleteButton = (ImageView) findViewById(R.id.image_delete);
        deleteButton.setOnClickListener(new DeleteConfirmListener());

        // The delete icon starts visible only when a default document exists; setSelectedFile
        // shows it once a new file is accepted.
        if (TextUtils.isEmpty(getField().getDefaultValueAsString())) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        super.setActivity(activity);
        filePicker = new FilePicker(activity);
        filePicker.setFilePickerCallback(this);
    }

    public FieldFileViewHelper(
            FieldFile field, ViewGroup parent, boolean ignoreRequired, FieldView.Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    public void setSelectedFile(Uri uri) {

        if (uri != null) {
            String filename = uri.getLastPathSegment();
            // The extension is the text after the last dot, compared exactly, so scan.PDF gives
            // PDF and matches only an allowed PDF entry. A name with no dot makes lastIndexOf
            // return -1, so the whole name is compared.
            String ext = filename.substring(filename.lastIndexOf(".") + 1);
            ArrayList<String> allowedExtensions = ((FieldFile) getField()).getAllowedExtensions();
            boolean validExt = false;
            for (String allowedExtension : allowedExtensions) {
                if (allowedExtension.equals(ext)) {
                    validExt = true;
                    break;
                }
            }

            if (validExt) {
                deleteButton.setVisibility(View.VISIBLE);
                selectedUri = uri;
                documentInput.getEditText().setText(filename);
            } else {
                // The allowed list is appended directly after the message and joined by ", ", so
                // pdf and png give the message followed by pdf, png.
                String error = getContext().getString(R.string.error_invalid_file_format);

                for (int i = 0; i < allowedExtensions.size(); i++) {
                    if (i > 0) {
                        error = error + ", ";
                    }
                    error = error + allowedExtensions.get(i);
                }
                setError(error);
            }
        }
    }

    @Override
    protected void clearErrors() {
        clearError(documentInput);
    }

    @Override
    public void copyStarted() {
        progress.show(getActivity(), R.string.dialog_progress_loading);
    }

    public Uri getSelectedFile() {

        // Returns null when no file is selected or after clear.
        return selectedUri != null ? selectedUri : null;
    }

    @Override
    public int getViewResId() {
        return R.layout.field_document;
    }

    @Override
    public boolean hasInput() {
        return selectedUri != null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning true tells the caller that this helper consumed the result; other requests are
        // left to the caller.
        if (requestCode == FilePicker.PICK_FILE && resultCode == Activity.RESULT_OK) {
            filePicker.submit(intent);
            return true;
        }

        return false;
    }

    @Override
    public void onError(String s) {
        // The picker's message is not shown; every picker error shows the same generic error.
        DialogUtil.error(getActivity(), R.string.error_generic).show();
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    @Override
    public void setError(String error) {
        showError(documentInput, error);
    }

    private class DeleteConfirmListener
            implements View.OnClickListener, DialogInterface.OnClickListener {

        @Override
        public void onClick(View view) {
            DialogUtil.confirm(
                            getActivity(),
                            R.string.dialog_message_confirm_document_delete,
                            DeleteConfirmListener.this)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Only the positive button deletes; any other button leaves the file and the flag
            // unchanged.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleted = true;
                clear();
            }
        }
    }
}
