// Stand-in for multipicker's ImagePicker (the served 1.1.31 lacks FilePicker.PICK_FILE); only the members this app calls.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker extends Picker<ImagePickerCallback> {
    public ImagePicker(Activity activity) {
        this(activity, PICK_IMAGE_DEVICE);
    }

    ImagePicker(Activity activity, int requestCode) {
        super(activity, requestCode);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        pick("image/*");
    }

    public void submit(Intent data) {
        // Calls back at once, on this thread; multipicker's ImagePicker first processes images on
        // a background thread.
        choose(uris(data));
    }

    void choose(List<Uri> uris) {
        if (!uris.isEmpty()) {
            List<ChosenImage> images = new ArrayList<>();
            for (Uri uri : uris) {
                images.add(new ChosenImage(uri.toString(), displayName(uri)));
            }
            callback.onImagesChosen(images);
        }
    }
}
