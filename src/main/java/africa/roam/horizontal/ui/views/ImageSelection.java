/*
 * Custom form field that lets the user pick listing images from the gallery or the camera, shows
 * them in a flex grid ahead of the fixed add buttons, and checks how many there are. Picks go
 * through FilePicker, whose onNewFile callback saves each file in turn through the Image set by
 * setImageUpload and only then shows the saved copy. Server images come in through populateImages.
 * Local picks are kept in selectedUris for upload and removal, while deleting a server image only
 * records its id in deleteImageIds for the caller. The host must pass activity and permission
 * results to this view, which acts on them only after its own add button started a request.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.ListingImageUploadWorker;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import za.co.lorrono.library.core.file.FilePicker;
import za.co.lorrono.library.core.image.Image;
import za.co.lorrono.library.core.image.ImageSaveListener;

public class ImageSelection extends LinearLayout implements
        FilePicker.Listener {

    public final static int TYPE_LISTING    = 1;
    public final static int TYPE_BUSINESS   = 2;
    public final static int TYPE_LOGO       = 3;

    private TextView                titleView;
    private TextView                errorView;
    private FlexboxLayout           imageContainer;
    private FilePicker              filePicker;
    /**
     * Number of children the inflated layout already had, which are the add buttons; the images
     * are every child beyond this count.
     */
    private int                     baseChildCount;
    private int                     minRequired;
    /**
     * Stays 0 until LayoutSizeListener measures the grid, so wrappers created before the first
     * layout start at 0 by 0 and are resized then.
     */
    private int                     imageSize       = 0;
    private int                     imageMargin;
    private ArrayList<Uri>          selectedUris    = new ArrayList<>();
    private ArrayList<Uri>          uploadedUris    = new ArrayList<>();
    private ArrayList<Long>         deleteImageIds  = new ArrayList<>();
    private AppCompatActivity       activity        = null;
    /**
     * Any value of 0 or below means no limit, since both limit checks require a positive value.
     */
    private int                     imageCountLimit = -1;
    private Bitmap.Config           displayConfig;
    private int                     rowCount;
    private Listener                listener;
    /**
     * Set when this view starts a pick and cleared when a result arrives or cancelRequest runs, so
     * several ImageSelection views on one screen do not all act on the same result.
     */
    private boolean                 awaitingResult  = false;
    /**
     * Position in the picked list that is being saved; it is shared by every SaveCompleteListener
     * in one chained save.
     */
    private int                     saveIndex       = 0;
    private Image                   imageUploader;

    public ImageSelection(Context context) {
        super(context);
        init(null);
    }

    public ImageSelection(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageSelection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private AppCompatActivity getActivity() {
        if(null == activity) {
            activity = CustomViewHelper.getActivity(getContext());
        }
        return activity;
    }

    /**
     * Splits the measured grid width into rowCount squares after taking off one margin per column.
     * For example, a width of 1000, a margin of 10 and a rowCount of 4 give (1000 - 40) / 4 = 240.
     * Before measuring, the width is 0 and the result is 0 or less.
     */
    private int getFlexImageChildSize() {
        int rowWidth = imageContainer.getMeasuredWidth();

        rowWidth -= (imageMargin * rowCount);

        return ( rowWidth / rowCount);
    }

    private RelativeLayout getImageLayoutWrapper() {
        // Inflated without a parent, so the Flexbox layout params are set by hand below, with
        // margins only on the top and right.
        RelativeLayout viewWrapper = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.element_listing_add_image, null
        );

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(imageSize, imageSize);
        lp.height = lp.width = imageSize;
        lp.setMargins(0, imageMargin, imageMargin, 0);
        viewWrapper.setLayoutParams(lp);

        return viewWrapper;
    }

    private int getImageCount() {
        // Images are always inserted at this index, before the add buttons, so they hold positions
        // 0 to count - 1 and the buttons stay last.
        return imageContainer.getChildCount() - baseChildCount;
    }

    private void bindViews() {
        titleView       = findViewById(R.id.text_title);
        imageContainer  = findViewById(R.id.flex_images);
        errorView       = findViewById(R.id.text_error);
    }

    private void hideError() {
        errorView.setVisibility(GONE);
    }

    private void requestImage(int requestId) {
        if(listener != null) {
            listener.imageRequested(requestId);
        }
    }

    private void init(AttributeSet attrs) {
        // Inflating and binding must come before setupListeners, which reads imageContainer. The
        // XML title is set last, while minRequired is still 0, so the required form only appears
        // when setMinRequired runs before a later setTitle call.
        inflate(getContext(), R.layout.view_image_selection, this);

        bindViews();
        setupListeners();

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageSelection);

            if(a != null) {
                setTitle(a.getString(0));
            }

            a.recycle();
        }
    }

    private void notifyListener(boolean added) {
        if(listener != null) {
            if(added) {
                listener.onImageAdded(this);
            } else {
                listener.onImageRemoved(this);
            }
        }
    }

    private void setupListeners() {
        findViewById(R.id.image_add_image).setOnClickListener(new ImagePickerClickListener());
        findViewById(R.id.image_add_image_camera).setOnClickListener(new CameraClickListener());

        rowCount        = getResources().getInteger(R.integer.listing_create_image_row_count);
        imageMargin     = getResources().getDimensionPixelOffset(R.dimen.listings_create_image_margin);

        // FilePicker needs the hosting activity, which is looked up from the context once and then
        // cached by getActivity.
        filePicker = new FilePicker(getActivity(), this);
        filePicker.setAllowMultiple(true);

        // Children present in the layout before any image is added
        baseChildCount = imageContainer.getChildCount();
        // The grid width is not known yet at this point, so square sizes are computed after the
        // first layout pass.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener());
    }

    private void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    public void cancelRequest() {
        awaitingResult = false;
    }

    public void displayImage(Uri uri) {
        RelativeLayout viewWrapper = getImageLayoutWrapper();
        // Each local image gets its own delete listener, and the Uri tag set below lets that
        // listener remove the matching entry from selectedUris.
        viewWrapper.setOnClickListener(new LocalImageDeleteListener(getActivity()));

        ImageView imageView = viewWrapper.findViewById(R.id.image_preview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Image.with(getContext())
                .config(displayConfig)
                .load(uri)
                .into(imageView, true);
        imageContainer.addView(viewWrapper, getImageCount());

        selectedUris.add(uri);
        viewWrapper.setTag(uri);
    }

    /**
     * Returns the first locally picked uri, or null when nothing was picked. Server images from
     * populateImages are not in selectedUris and never count here.
     */
    public Uri getMainImage() {
        if(selectedUris != null && !selectedUris.isEmpty()) {
            return selectedUris.get(0);
        } else {
            return null;
        }
    }

    public ArrayList<Long> getDeleteImageIds() {
        return deleteImageIds;
    }

    public int getImageCountLimit() {
        return imageCountLimit;
    }

    public ArrayList<Uri> getSelectedUris() {
        return selectedUris;
    }

    public boolean isLimitReached(boolean showError) {
        boolean limitReached = false;

        // Only local picks count toward the limit. For example, with a limit of 5 and 5 picked
        // uris the result is true and an error dialog is shown; server images are ignored.
        if(imageCountLimit > 0 && selectedUris != null && !selectedUris.isEmpty()) {
            limitReached = (selectedUris.size() >= imageCountLimit);
        }

        if(limitReached && showError) {
            DialogUtil.error(getActivity(), getActivity().getResources().getQuantityString(
                        R.plurals.error_max_images_reached,
                        imageCountLimit,
                        imageCountLimit
                )).show();
        }
        return limitReached;
    }

    public boolean isRequired() {
        return (minRequired > 0);
    }

    public boolean isValid() {
        return isValid(true);
    }

    /**
     * Returns false without touching the picker when this view did not start the request, so the
     * host can offer the result elsewhere. The flag is cleared first, so a second result is
     * ignored.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(awaitingResult) {
            awaitingResult = false;
            return filePicker.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Null or empty input does nothing. Otherwise each uri is shown and appended to selectedUris,
     * and the listener is told once for the whole batch.
     */
    public void onImageSet(List<Uri> uris) {
        if(uris != null && !uris.isEmpty()) {
            hideError();

            for(Uri uri : uris) {
                displayImage(uri);
            }

            notifyListener(true);
        }
    }

    /**
     * Only the first uri is saved here, under a timestamp name. SaveCompleteListener then saves
     * the rest one at a time, and the picked type is not used.
     */
    @Override
    public void onNewFile(@NonNull List<? extends Uri> uris, @NonNull FilePicker.Type type) {
        saveIndex = 0;
        imageUploader.load(uris.get(0)).save(Long.toString(System.currentTimeMillis()), new SaveCompleteListener((List<Uri>) uris));
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(awaitingResult) {
            filePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Server images are not added to selectedUris. Deleting one adds its id to deleteImageIds, and
     * the listener is told once after all are added.
     */
    public void populateImages(final ArrayList<ListingImage> images) {
        if(images != null && !images.isEmpty()) {
            for(ListingImage image : images) {
                RelativeLayout viewWrapper = getImageLayoutWrapper();
                viewWrapper.setOnClickListener(new RemoteImageDeleteListener(
                        getActivity(), image.getId())
                );

                ImageView imageView = viewWrapper.findViewById(R.id.image_preview);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageContainer.addView(viewWrapper, getImageCount());

                GlideUtils.init(getContext(), image.getUrl())
                        .centerCrop()
                        .into(imageView);
            }

            notifyListener(true);
        }
    }

    public void reset() {
        // Removes the image children from the last one to the first, telling the listener once per
        // image. The add buttons sit after the images and are kept. selectedUris, uploadedUris and
        // deleteImageIds are not changed.
        for(int i = getImageCount() - 1; i >= 0; i--) {
            imageContainer.removeViewAt(i);
            notifyListener(false);
        }
    }

    /**
     * Removes the entry by index from the list only; the preview stays in the grid.
     */
    public void removeUri(int position) {
        selectedUris.remove(position);
    }

    public void setImageCountLimit(int imageCountLimit) {
        this.imageCountLimit = imageCountLimit;
    }

    public void setImageDisplayConfig(Bitmap.Config config) {
        displayConfig = config;
    }

    public void setImageUpload(Image image) {
        this.imageUploader = image;
    }

    public void setListener(Listener listener) {
        this.listener   = listener;
    }

    public void setMinRequired(int minRequired) {
        this.minRequired = minRequired;
    }

    public void setSelectedUris(ArrayList<Uri> uris) {
        onImageSet(uris);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        title = isRequired() ? getContext().getString(R.string.text_title_required, title) : title;
        titleView.setText(title);
    }

    public void uploadImages(long listingId, ListingImage.Group imageGroup) {
        if(selectedUris != null && !selectedUris.isEmpty()) {
            // Sends only uris not sent before. For example, selected [a, b, c] and uploaded [a]
            // give a queue of [b, c]. All selected uris are then marked as uploaded, so a later
            // call sends only new picks. The worker is still called when the queue ends up empty.
            ArrayList<Uri> uploadQueue = new ArrayList<>(selectedUris);
            uploadQueue.removeAll(uploadedUris);
            ListingImageUploadWorker.run(getContext(), listingId, imageGroup, uploadQueue);
            uploadedUris.addAll(selectedUris);
        }
    }

    public boolean isValid(boolean showError) {
        // The minimum is enforced only while the view is visible, and both checks count every
        // image in the grid, server and local alike. For example, minRequired 3 with 2 images
        // fails.
        if(getVisibility() == VISIBLE && minRequired > getImageCount()) {
            if(showError) {
                String error = getContext().getResources().getQuantityString(
                        R.plurals.error_image_required,
                        minRequired
                );
                showError(error);
            }
            return false;
        }

        // For example, a limit of 5 with 7 images fails, and the message asks for 7 - 5 = 2 images
        // to be removed.
        if(imageCountLimit > 0 && getImageCount() > imageCountLimit) {
            if(showError) {
                String error = getContext().getResources().getString(
                        R.string.remove_images,
                        getImageCount() - imageCountLimit
                );
                showError(error);
            }
            return false;
        }
        return true;
    }

    private class ImagePickerClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(!isLimitReached(true)) {
                // The flag is set before the picker opens, and the view id is passed to the
                // listener so the host can send the result back to this instance.
                awaitingResult = true;
                filePicker.showImagePicker();
                requestImage(getId());
            }
        }
    }

    private class CameraClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(!isLimitReached(true)) {
                awaitingResult = true;
                filePicker.showCamera();
                requestImage(getId());
            }
        }
    }
    /**
     * Handles the tap on an image and the yes/no dialog that follows. It keeps the tapped view so
     * the dialog callback knows which image to remove. Only the positive button calls onConfirmed;
     * the negative button and cancelling do nothing.
     */
    private abstract class ConfirmDeleteListener implements View.OnClickListener,
            DialogInterface.OnClickListener {
        private AppCompatActivity activity;
        private View targetView;

        public ConfirmDeleteListener(AppCompatActivity activity) {
            this.activity = activity;
        }

        protected void removeImage(View targetView) {
            imageContainer.removeView(targetView);
            notifyListener(false);
        }

        @Override
        public void onClick(View view) {
            targetView = view;

            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_confirm)
                    .setMessage(R.string.dialog_message_confirm_image_delete)
                    .setNegativeButton(R.string.button_no, this)
                    .setPositiveButton(R.string.button_yes, this)
                    .setCancelable(true)
                    .create();

            dialog.show();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if(which == DialogInterface.BUTTON_POSITIVE) {
                onConfirmed();
            }
        }

        protected abstract void onConfirmed();

        protected View getTargetView() {
            return targetView;
        }
    }

    public interface Listener {
        void onImageAdded(ImageSelection imageSelection);
        void onImageRemoved(ImageSelection imageSelection);
        void imageRequested(int requestId);
    }

    private class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private void setChildSize(View view) {
            FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams)
                    view.getLayoutParams();
            lp.width    = imageSize;
            lp.height   = imageSize;

            view.setLayoutParams(lp);
        }

        @Override
        public void onGlobalLayout() {
            // Runs on every layout pass until the grid has a positive width, then removes itself
            // so sizing happens only once. It resizes every child, the add buttons included.
            imageSize = getFlexImageChildSize();

            if(imageSize > 0) {
                imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                for(int i = 0; i < imageContainer.getChildCount(); i++) {
                    setChildSize(imageContainer.getChildAt(i));
                }
            }
        }
    }

    private class LocalImageDeleteListener extends ConfirmDeleteListener {

        public LocalImageDeleteListener(AppCompatActivity activity) {
            super(activity);
        }

        @Override
        protected void onConfirmed() {
            removeImage(getTargetView());
            Uri tag = (Uri) getTargetView().getTag();
            selectedUris.remove(tag);
        }
    }

    private class RemoteImageDeleteListener extends ConfirmDeleteListener {

        private long id;

        public RemoteImageDeleteListener(AppCompatActivity activity, long imageId) {
            super(activity);
            this.id = imageId;
        }

        @Override
        protected void onConfirmed() {
            // The id is only queued for the caller; no server call is made here.
            deleteImageIds.add(id);
            removeImage(getTargetView());
        }
    }

    private class SaveCompleteListener implements ImageSaveListener {

        private List<Uri> uris;

        public SaveCompleteListener(List<Uri> uris) {
            this.uris = uris;
        }

        @Override
        public void onComplete(Uri uri) {

            // Shows the saved copy's uri, which is the one added to selectedUris, rather than the
            // picked one.
            displayImage(uri);

            // Starts the next save only when one remains. For 3 picked uris, completions at index
            // 0 and 1 advance to 1 and 2, and the completion at 2 stops. The listener is told once
            // per saved image.
            if(saveIndex < (uris.size() - 1) && uris.size() > 0) {
                saveIndex++;
                imageUploader.load(
                        uris.get(saveIndex)
                ).save(Long.toString(System.currentTimeMillis()), new SaveCompleteListener(uris));
            }

            notifyListener(true);
        }
    }
}
