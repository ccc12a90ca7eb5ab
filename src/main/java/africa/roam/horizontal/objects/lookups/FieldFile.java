/*
 * File field that carries the allowed extensions read from the API and a file id kept in the base
 * extras map, shown through FieldFileViewHelper.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.ui.helpers.FieldFileViewHelper;
import africa.roam.horizontal.ui.helpers.FieldView;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FieldFile extends Field {
    public static final String EXTRA_FILE_ID = "file_id";
    public static final String EXTRA_IS_DELETED = "is_deleted";

    /**
     * Filled from the ext list in Field.fromApi.
     */
    private ArrayList<String> mAllowedExtensions;

    @Override
    public String toString() {
        return "FieldFile{" +
                "mAllowedExtensions=" + mAllowedExtensions +
                "} " + super.toString();
    }

    public ArrayList<String> getAllowedExtensions() {
        return mAllowedExtensions;
    }

    /**
     * Null until setFileId stores an id. A value of another type stored under the same key fails
     * with ClassCastException here.
     */
    public Long getFileId() {
        return getExtra(EXTRA_FILE_ID);
    }

    @Override
    public Type getType() {
        return Type.FILE;
    }

    @Override
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, FieldView.Listener listener) {
        return new FieldFileViewHelper(this, parent, isEditMode, listener);
    }

    public void setAllowedExtensions(ArrayList<String> allowedExtensions) {
        mAllowedExtensions = allowedExtensions;
    }

    public void setFileId(Long fileId) {
        addExtra(EXTRA_FILE_ID, fileId);
    }
}
