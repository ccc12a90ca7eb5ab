/*
 * Lets a screen pick photos from the camera, images from the gallery, or arbitrary files through
 * the multipicker library, and hands the results back as Uris. Each show method records the mode,
 * builds a PermissionRequest and launches its picker only when request() returns false; otherwise
 * onRequestPermissionsResult reopens the recorded mode once hasAllRequested is true. The host
 * activity must forward onActivityResult and onRequestPermissionsResult here. The library then
 * calls onImagesChosen, onFilesChosen or onError, and chosen items reach the Listener tagged with
 * a Type.
 */
package za.co.lorrono.library.core.file

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import za.co.lorrono.library.core.R
import za.co.lorrono.library.core.util.PermissionRequest

class FilePicker(private var activity: AppCompatActivity,
                 private var listener: Listener) : ImagePickerCallback, FilePickerCallback {

    /**
     * Created on demand by the show methods or onActivityResult; reading one before that throws.
     */
    private lateinit var imagePicker: ImagePicker
    private lateinit var filePicker: com.kbeanie.multipicker.api.FilePicker
    private lateinit var cameraImagePicker: CameraImagePicker

    private val readPermission = PermissionRequest.getFileReadPermission()
    private val writePermission = PermissionRequest.getFileWritePermission()
    private lateinit var permissionRequest: PermissionRequest
    /**
     * Remembers which picker to reopen after a permission prompt; compared against the three mode
     * constants below.
     */
    private var requestedMode = 0
    private val cameraMode = 0
    private val galleryMode = 1
    private val fileMode = 2
    /**
     * Only the camera request passes this code; the file and gallery requests use the
     * PermissionRequest constructor without one.
     */
    private val permissionRequestCode = 108

    /**
     * Read when the file or gallery picker launches, so it must be set before calling their show
     * methods; the camera ignores it.
     */
    private var allowMultiple = false

    fun setAllowMultiple(allowMultiple: Boolean) {
        this.allowMultiple = allowMultiple
    }

    private fun createFilePicker() {
        filePicker = com.kbeanie.multipicker.api.FilePicker(activity)
        filePicker.setFilePickerCallback(this)
    }

    private fun createImagePicker() {
        imagePicker = ImagePicker(activity)
        imagePicker.setImagePickerCallback(this)
    }

    private fun showRequestedPicker() {
        if (requestedMode == cameraMode) {
            showCamera()
        } else if (requestedMode == galleryMode) {
            showImagePicker()
        } else if (requestedMode == fileMode) {
            showFilePicker()
        }
    }

    /**
     * Returns true for any of the three picker request codes, including cancelled results, which
     * are consumed without effect; false leaves other codes for the host to handle.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        return when (requestCode) {
            Picker.PICK_FILE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Recreates the picker here, so this result does not depend on showFilePicker
                    // having run on this instance.
                    createFilePicker()
                    filePicker.submit(intent)
                }

                true
            }

            Picker.PICK_IMAGE_CAMERA -> {
                if (resultCode == Activity.RESULT_OK) {
                    // After the host was recreated this instance never opened the camera, so a new
                    // picker reports the lost photo through onError instead of crashing.
                    if (!::cameraImagePicker.isInitialized) {
                        cameraImagePicker = CameraImagePicker(activity)
                        cameraImagePicker.setImagePickerCallback(this)
                    }
                    cameraImagePicker.submit(intent)
                }

                true
            }

            Picker.PICK_IMAGE_DEVICE -> {
                if (resultCode == Activity.RESULT_OK) {
                    createImagePicker()
                    imagePicker.submit(intent)
                }

                true
            }

            else -> false
        }
    }

    /**
     * The library's message is ignored; every failure shows the same generic dialog.
     */
    override fun onError(message: String?) {
        AlertDialog.Builder(activity)
                .setMessage(R.string.error_generic)
                .setTitle(R.string.dialog_title_error)
                .setPositiveButton(R.string.button_ok, null)
                .create()
                .show()
    }

    /**
     * Parses each queryUri in order and reports all of them in a single Listener call.
     */
    override fun onFilesChosen(files: List<ChosenFile>) {
        val uris = ArrayList<Uri>()
        for (i in 0 until files.size) {
            val uri = Uri.parse(files[i].queryUri)
            uris.add(uri)
        }

        listener.onNewFile(uris, Type.FILE)
    }

    override fun onImagesChosen(images: List<ChosenImage>) {
        val uris = ArrayList<Uri>()
        for (i in 0 until images.size) {
            val uri = Uri.parse(images[i].queryUri)
            uris.add(uri)
        }

        listener.onNewFile(uris, Type.IMAGE)
    }

    /**
     * Must only run after a show method, since permissionRequest is set there. Reopening goes back
     * through that show method, so the permission check repeats before launch.
     */
    fun onRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<out String>,
                                   grantResults: IntArray) {
        permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionRequest.hasAllRequested()) {
            showRequestedPicker()
        }
    }

    /**
     * The camera also needs storage read and write permission, unlike the other pickers, which ask
     * for storage only.
     */
    fun showCamera() {
        requestedMode = cameraMode
        permissionRequest = PermissionRequest(activity,
                permissionRequestCode,
                R.string.dialog_required_camera,
                *arrayOf(Manifest.permission.CAMERA, writePermission, readPermission))
        if (!permissionRequest.request()) {
            // Kept in the field so the PICK_IMAGE_CAMERA result is submitted to the same instance
            // that started the capture.
            cameraImagePicker = CameraImagePicker(activity)
            cameraImagePicker.setImagePickerCallback(this)
            cameraImagePicker.pickImage()
        }
    }

    fun showFilePicker() {
        requestedMode = fileMode
        permissionRequest = PermissionRequest(activity,
                R.string.dialog_required_gallery,
                *arrayOf(writePermission, readPermission))
        if (!permissionRequest.request()) {
            createFilePicker()
            if (allowMultiple) {
                filePicker.allowMultiple()
            }
            filePicker.pickFile()
        }
    }

    fun showImagePicker() {
        requestedMode = galleryMode
        permissionRequest = PermissionRequest(activity,
                R.string.dialog_required_gallery,
                *arrayOf(writePermission, readPermission))
        if (!permissionRequest.request()) {
            createImagePicker()
            if (allowMultiple) {
                imagePicker.allowMultiple()
            }
            imagePicker.pickImage()
        }
    }

    /**
     * Each click runs the full permission flow before any picker opens.
     */
    fun setCameraView(viewToClick: View) =
            viewToClick.setOnClickListener { showCamera() }

    fun setFileView(viewToClick: View) =
            viewToClick.setOnClickListener { showFilePicker() }

    fun setGalleryView(viewToClick: View) =
            viewToClick.setOnClickListener { showImagePicker() }

    /**
     * Called once per completed pick with every chosen Uri.
     */
    interface Listener {
        fun onNewFile(uris: List<Uri>, type: Type)
    }

    enum class Type {
        FILE, IMAGE
    }
}
