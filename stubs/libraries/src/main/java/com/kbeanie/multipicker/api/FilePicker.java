// Stand-in for multipicker's FilePicker (the served 1.1.31 lacks FilePicker.PICK_FILE); only the members this app calls.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.ArrayList;
import java.util.List;

public class FilePicker extends Picker<FilePickerCallback> {
    public FilePicker(Activity activity) {
        super(activity, PICK_FILE);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile() {
        pick("*/*");
    }

    /**
     * Reports synchronously on the caller's thread here, whereas the library processes chosen
     * files on a worker thread first.
     */
    public void submit(Intent data) {
        List<Uri> uris = uris(data);
        if (!uris.isEmpty()) {
            List<ChosenFile> files = new ArrayList<>();
            for (Uri uri : uris) {
                files.add(new ChosenFile(uri.toString(), displayName(uri)));
            }
            callback.onFilesChosen(files);
        }
    }
}
