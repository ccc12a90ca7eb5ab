/*
 * Shows a dialog whose image, description, button label, optional title and optional second button
 * all come from one Type constant stored in the fragment arguments. The static show method builds
 * one transaction that removes any earlier dialog with the same tag and adds the new one. Before
 * showing, it links each OnButtonClick to the dialog so a click dismisses it, and stores the
 * listeners in fields. onCreateView reads the Type back from the arguments and binds views and
 * listeners. The close icon always dismisses, after running the caller's optional listener.
 */
package africa.roam.horizontal.ui.dialog;

import africa.roam.horizontal.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ImageDialog extends DialogFragment {

    /**
     * Argument key for the Type; an enum constant is Serializable, so it can go straight into the
     * Bundle.
     */
    public static final String IMAGE_DIALOG_TYPE = "type";

    /**
     * Attached to the main button in onCreateView, so it must be set before the view is built.
     */
    private OnButtonClick primaryButtonClick;
    private OnButtonClick secondaryButtonClick;
    /**
     * Once setCloseButtonClickListener has run, this is always a DismissingClickListener, even
     * when the caller passed null.
     */
    private View.OnClickListener closeButtonListener;

    /**
     * Only the Type goes into the arguments; listeners are passed separately through the setters.
     */
    public static ImageDialog newInstance(Type type) {
        ImageDialog dialog = new ImageDialog();
        Bundle args = new Bundle();
        args.putSerializable(IMAGE_DIALOG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Show the image dialog with the correct type
     *
     * @param type           The type used to apply values to the dialog and to get the tag
     * @param supportManager The FragmentManager used to create the transaction
     */
    public static void show(
            Type type,
            FragmentManager supportManager,
            OnButtonClick primaryButtonClick,
            @Nullable OnButtonClick secondaryButtonClick,
            @Nullable View.OnClickListener closeListener
    ) {
        // A null type returns before any transaction starts, so nothing is shown or removed.
        if (type == null) {
            return;
        }
        FragmentTransaction ft = supportManager.beginTransaction();
        // Each Type has its own tag, so only an earlier dialog of the same type is removed, and in
        // the same transaction that adds the new one.
        Fragment prev = supportManager.findFragmentByTag(type.getTag());
        if (prev != null) {
            ft.remove(prev);
        }
        ImageDialog dialog = newInstance(type);
        // primaryButtonClick is dereferenced here, so it must not be null; linking it lets its
        // onClick dismiss this dialog.
        primaryButtonClick.setImageDialog(dialog);
        if (secondaryButtonClick != null) {
            secondaryButtonClick.setImageDialog(dialog);
        }
        // Listeners must be stored before show, because onCreateView reads these fields when it
        // builds the view.
        dialog.setOnButtonClickListener(primaryButtonClick, secondaryButtonClick);
        dialog.setCloseButtonClickListener(closeListener);
        // Commits the transaction, which carries both the removal of the old dialog and the
        // addition of this one.
        dialog.show(ft, type.getTag());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View v = inflater.inflate(R.layout.dialog_image, container, false);

        Button button = v.findViewById(R.id.button_main);
        Button buttonSecondary = v.findViewById(R.id.button_secondary);
        TextView description = v.findViewById(R.id.text_description);
        TextView title = v.findViewById(R.id.text_title);
        ImageView image = v.findViewById(R.id.image_main);

        // With no arguments, the inflated layout is returned as is, with no texts or listeners
        // bound.
        if (getArguments() != null) {
            Type type = (Type)getArguments().getSerializable(IMAGE_DIALOG_TYPE);
            if (type != null) {
                button.setText(type.getButtonText());
                // The description string gets the app name as its first format argument.
                description.setText(getString(type.getDescriptionText(), getString(R.string.app_name)));
                image.setImageResource(type.getImageRes());

                View closeButton = v.findViewById(R.id.image_close);
                // Via show this is always a dismissing wrapper; if the setter was never called it
                // is null, and the close icon gets no listener.
                closeButton.setOnClickListener(closeButtonListener);
                button.setOnClickListener(primaryButtonClick);

                // A title resource of 0 marks "no title", as in the Type constants, and the title
                // view is removed from layout.
                if (type.getTitleText() != 0) {
                    title.setText(type.getTitleText());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }

                // The second button is shown whenever the type has a label, even if no secondary
                // listener was given; it then has no click action.
                if (type.getSecondaryButtonText() != 0) {
                    buttonSecondary.setVisibility(View.VISIBLE);
                    buttonSecondary.setText(type.getSecondaryButtonText());
                    if (secondaryButtonClick != null) {
                        buttonSecondary.setOnClickListener(secondaryButtonClick);
                    }
                } else {
                    buttonSecondary.setVisibility(View.GONE);
                }
            }
        }

        return v;
    }

    public void setOnButtonClickListener(
            OnButtonClick primaryButtonClick,
            OnButtonClick secondaryButtonClick
    ) {
        this.primaryButtonClick = primaryButtonClick;
        this.secondaryButtonClick = secondaryButtonClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wrapping ensures a close click always dismisses, whether or not the caller supplied a
     * listener.
     */
    public void setCloseButtonClickListener(View.OnClickListener onClickListener) {
        closeButtonListener = new DismissingClickListener(onClickListener);
    }

    /**
     * Defines the Image dialogs types
     */
    public enum Type {
        /**
         * Arguments are tag, description, button label, image, title and second button label; 0
         * for the last two hides those views. Only UPGRADE_COMPLETE has a second button, and only
         * UPGRADE_COMPLETE and AUTO_BOOST have a title.
         */
        QUICK_POST("quick_post_intro", R.string.dialog_quick_post_intro_description, R
                .string.button_quick_post_intro_dialog, R.drawable.image_dialog_quick_post_intro, 0, 0),
        LOCAL_NUMBER("local_numbers_only",
                R.string.dialog_local_numbers_only_description, R.string
                .button_local_numbers_only_dialog,
                R.drawable.ic_international_numbers_image, 0, 0),
        UPGRADE("upgrade", R.string.dialog_description_upgrade_your_ads, R.string
                .button_quick_post_upgrade_dialog,
                R.drawable.image_dialog_upgrade, 0, 0),
        UPGRADE_COMPLETE("upgrade_complete", R.string
                .dialog_description_ad_upgraded, R.string
                .button_ads_upgraded_dialog,
                R.drawable.image_dialog_upgrade, R.string.dialog_title_ad_upgraded, R.string
                .secondary_button_ads_upgraded_dialog),
        AUTO_BOOST("auto_boost", R.string
                .auto_boost_description, R.string.got_it, R.drawable.ic_auto_boost,
                R.string.auto_boost_success, 0);
        /**
         * Used as the fragment tag, so it must differ between constants for show to replace only
         * dialogs of the same type.
         */
        private String mTag;
        @StringRes
        private int mDescriptionText;
        @StringRes
        private int mButtonText;
        @DrawableRes
        private int mImageRes;
        @StringRes
        private int mTitleText;
        @StringRes
        private int mSecondaryButtonTextResId;

        /**
         * Parameters and fields are matched by name, not position; the last two are assigned in
         * reverse order, which has no effect.
         */
        Type(
                String tag,
                int mDescriptionTextResId,
                int mButtonTextResId,
                int mImageRes,
                int mTitleText,
                int mSecondaryButtonTextResId
        ) {
            this.mTag = tag;
            this.mDescriptionText = mDescriptionTextResId;
            this.mButtonText = mButtonTextResId;
            this.mImageRes = mImageRes;
            this.mSecondaryButtonTextResId = mSecondaryButtonTextResId;
            this.mTitleText = mTitleText;
        }

        public int getButtonText() {
            return mButtonText;
        }

        public int getDescriptionText() {
            return mDescriptionText;
        }

        @DrawableRes
        public int getImageRes() {
            return mImageRes;
        }

        public int getSecondaryButtonText() {
            return mSecondaryButtonTextResId;
        }

        public String getTag() {
            return mTag;
        }

        public int getTitleText() {
            return mTitleText;
        }
    }

    /**
     * Base button listener that only dismisses its linked dialog; setImageDialog must run before
     * any click, and show does this.
     */
    public static class OnButtonClick implements View.OnClickListener {
        private ImageDialog dialog;

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

        public void setImageDialog(ImageDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Inner, not static, so it can dismiss the enclosing dialog; the wrapped listener runs first,
     * then the dialog is dismissed.
     */
    private class DismissingClickListener implements View.OnClickListener {
        private View.OnClickListener wrappedListener;

        public DismissingClickListener(@Nullable View.OnClickListener listener) {
            this.wrappedListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (wrappedListener != null) {
                wrappedListener.onClick(v);
            }
            ImageDialog.this.dismiss();
        }
    }
}
