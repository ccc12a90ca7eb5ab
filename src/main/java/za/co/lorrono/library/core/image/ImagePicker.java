/*
 * Wraps a third-party library's camera and gallery pickers behind one object bound to an
 * AppCompatActivity. showCamera and showImagePicker record which picker is pending, build a
 * PermissionRequest, and launch the picker only when request() returns false. The host must
 * forward onRequestPermissionsResult, which reopens the pending picker once all permissions are
 * granted, and onActivityResult, which submits the returned data to the matching picker. The
 * picker then calls onImagesChosen, which turns the images into Uris for the Listener, or onError,
 * which shows a fixed error dialog.
 */
package za.co.lorrono.library.core.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.R;
import za.co.lorrono.library.core.util.PermissionRequest;

/**
 * Wrapper for MultiPicker
 */
@Deprecated
public class ImagePicker implements ImagePickerCallback {

    /**
     * Stored in pickerType so that a permission result can reopen the same picker. The field
     * starts at 0, the camera value, but a retry can only happen after a show call has set it.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_GALLERY = 1;
    /**
     * Only these two request codes are claimed by onActivityResult; any other code returns false
     * for the host to handle.
     */
    private static final int REQUEST_GALLERY = 3111;
    private static final int REQUEST_CAMERA = 4222;

    private com.kbeanie.multipicker.api.ImagePicker galleryPicker;
    private CameraImagePicker cameraPicker;
    private AppCompatActivity activity;
    private Listener listener;

    /**
     * This and permissionRequest are replaced on each show call, so only the latest request is
     * retried.
     */
    private int pickerType;
    private PermissionRequest permissionRequest;

    /**
     * Read each time the gallery is opened, so a change applies to the next launch.
     */
    private boolean allowMultiple = false;

    public ImagePicker(AppCompatActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Creates the gallery picker and sets its callback only once, then reuses it.
     */
    private void ensureGalleryPicker() {
        if (null == galleryPicker) {
            galleryPicker = new com.kbeanie.multipicker.api.ImagePicker(activity);
            galleryPicker.setImagePickerCallback(this);
        }
    }

    private void retryPendingRequest() {
        // Re-enters the show method, which builds a fresh PermissionRequest and checks again.
        switch (pickerType) {
            case TYPE_CAMERA:
                showCamera();
                break;
            case TYPE_GALLERY:
                showImagePicker();
                break;
        }
    }

    /**
     * Pass along activity result to picker
     *
     * @return true if the image picker handled the result or false otherwise
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // After the host was recreated this instance never opened the camera, so a new
                    // picker reports the lost photo through onError instead of crashing.
                    if (null == cameraPicker) {
                        // The camera picker is created only on demand.
                        cameraPicker = new CameraImagePicker(activity);
                        cameraPicker.setImagePickerCallback(this);
                    }
                    cameraPicker.submit(data);
                }
                // True is returned even for a cancelled result, so the host treats the code as
                // handled.
                return true;
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // After the host is recreated the picker may be null, so it is built here
                    // before submitting.
                    ensureGalleryPicker();
                    galleryPicker.submit(data);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onError(String message) {
        // The library's message is not shown; the user always sees the same generic error text.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.error_generic)
                .setTitle(R.string.dialog_title_error)
                .setPositiveButton(R.string.button_ok, null)
                .create().show();
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // With no listener, the chosen images are dropped.
        if (null != listener) {
            List<Uri> uris = new ArrayList<>();

            for (int i = 0; i < images.size(); i++) {
                // Each image's query Uri is added in the order the picker gave.
                uris.add(Uri.parse(images.get(i).getQueryUri()));
            }

            listener.onNewImage(uris);
        }
    }

    /**
     * Calls the appropriate PermissionRequest to handle result and then retry the pending outstanding request
     */
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Before any show call there is no request, so results are ignored.
        if (null != permissionRequest) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if (permissionRequest.hasAllRequested()) {
                retryPendingRequest();
            }
        }
    }

    public void showCamera() {
        pickerType = TYPE_CAMERA;
        // The camera needs camera access plus both storage permissions.
        permissionRequest = new PermissionRequest(
                activity, 108, R.string.dialog_required_camera,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }
        );

        if (!permissionRequest.request()) {
            if (null == cameraPicker) {
                cameraPicker = new CameraImagePicker(activity);
                cameraPicker.setImagePickerCallback(this);
            }
            cameraPicker.pickImage();
        }
    }

    public void showImagePicker() {
        pickerType = TYPE_GALLERY;
        permissionRequest = new PermissionRequest(
                activity,
                R.string.dialog_required_gallery,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }
        );
        if (!permissionRequest.request()) {
            // With single selection a new picker is built on every launch, so a picker that had
            // allowMultiple() called on it is not reused. With multiple selection the existing
            // picker is kept and allowMultiple() is called again.
            if (!allowMultiple) {
                galleryPicker = null;
            }
            ensureGalleryPicker();
            if (allowMultiple) {
                galleryPicker.allowMultiple();
            }
            galleryPicker.pickImage();
        }
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    /**
     * Sets an onClick listener on the given view that will open the camera
     */
    public void setCameraView(View view) {
        // Each click rechecks permissions before opening the camera.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCamera();
            }
        });
    }

    /**
     * Sets an onClick listener on the given view that will open the gallery picker
     */
    public void setGalleryView(View view) {
        // Each click rechecks permissions before opening the gallery.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });
    }

    /**
     * The whole list comes in one call, even when only one image was picked.
     */
    public interface Listener {
        /**
         * New image is available
         */
        void onNewImage(List<Uri> images);
    }
}
