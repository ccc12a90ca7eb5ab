// Stand-in for multipicker's CameraImagePicker (the served 1.1.31 lacks FilePicker.PICK_FILE); only the members this app calls.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Collections;

/**
 * The camera writes its photo to a new MediaStore image, so no file provider is needed.
 */
public class CameraImagePicker extends ImagePicker {
    private Uri output;

    public CameraImagePicker(Activity activity) {
        super(activity, PICK_IMAGE_CAMERA);
    }

    @Override
    public void pickImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (output == null) {
            callback.onError("No place to store the photo");
            return;
        }
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    @Override
    public void submit(Intent data) {
        if (output == null) {
            callback.onError("No photo was requested");
        } else {
            choose(Collections.singletonList(output));
        }
    }
}
