/*
 * Base class for one collapsible section of a listing creation form. It inflates a shared frame
 * with a title bar, progress bar, divider and continue button, then inflates the subclass layout
 * from getContentResId into the content frame. Title clicks toggle the section only after
 * setCanUserExpandContract(true) is called, and that call must come after onViewCreated, which
 * resets the flag to false. Each expand or collapse is reported with the section position to an
 * ExpandContractListener. Progress, error and finish calls go to the host activity when it
 * implements ActivityListener. Subclasses handle the continue button in onContinueClicked and
 * reach their typed listener through getListener.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.ProgressFormCompletion;
import africa.roam.horizontal.utils.AnimationUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.LinearLayoutCompat;

import org.jetbrains.annotations.NotNull;

public abstract class BaseCreateListingSegmentFragment<T extends BaseCreateListingSegmentFragment
        .Listener> extends BaseFragment {

    /**
     * Stays null until setType is called.
     */
    private ListingType listingType = null;
    /**
     * Changed only by collapseSection and expandSection; rotateExpandIcon reads it before each
     * change to pick the rotation direction.
     */
    private boolean expanded;
    /**
     * Reset to false in onViewCreated, so this true starting value does not decide title click
     * behaviour.
     */
    private boolean canUserExpandContract = true;
    private boolean editMode = false;
    private ExpandContractListener sectionListener;
    private int sectionPosition;
    private ImageView expandIcon;
    private LinearLayoutCompat contentWrapper;
    private RelativeLayout titleWrapper;
    private FrameLayout contentFrame;
    private TextView titleView;
    private T listener;
    private ProgressFormCompletion progressForm;
    /**
     * Null when the host activity does not implement ActivityListener; the forwarding methods then
     * do nothing.
     */
    private ActivityListener activityListener;
    private View dividerView;

    /**
     * The icon rotates before expanded changes, because rotateExpandIcon reads the current state.
     * There is no check of the current state, so collapsing an already collapsed section animates
     * again.
     */
    private void collapseSection(boolean fromUser) {
        rotateExpandIcon();
        AnimationUtils.collapse(contentWrapper, 300);
        expanded = false;
        if (sectionListener != null) {
            sectionListener.onSectionContracted(sectionPosition, fromUser);
        }
    }

    /**
     * Same order as collapseSection: rotate while expanded is still false, then animate and set
     * the flag.
     */
    private void expandSection(boolean fromUser) {
        rotateExpandIcon();
        AnimationUtils.expand(contentWrapper, 300);
        expanded = true;
        if (sectionListener != null) {
            sectionListener.onSectionExpanded(sectionPosition, fromUser);
        }
    }

    protected void finishActivity(Listing listing) {
        if (activityListener != null) {
            activityListener.finishActivity(listing);
        }
    }

    protected void hideProgress() {
        if (activityListener != null) {
            activityListener.hideProgress();
        }
    }

    @LayoutRes
    protected abstract int getContentResId();

    protected T getListener() {
        return listener;
    }

    public ListingType getType() {
        return listingType;
    }

    /**
     * dividerView is set in onViewCreated, so this must only be called after the view exists.
     */
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Like the other progress helpers, this needs progressForm, which exists only after
     * onViewCreated.
     */
    protected void increaseMaxProgress(int increaseBy) {
        progressForm.increaseMax(increaseBy);
    }

    protected void increaseProgress(int increaseBy) {
        progressForm.increaseProgress(increaseBy);
    }

    public boolean isEdit() {
        return editMode;
    }

    protected abstract void onContinueClicked(View view);

    @Nullable
    @Override
    public View onCreateView(
            @NonNull @NotNull LayoutInflater inflater,
            @Nullable @org.jetbrains.annotations.Nullable ViewGroup container,
            @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_base_create_listing_segment, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull @NotNull View view,
            @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Checked each time a view is created, so the activity link follows the current host.
        if (getActivity() instanceof ActivityListener) {
            activityListener = (ActivityListener)getActivity();
        }

        //Disable expand/contract by default. Callers will have to explicitly allow this
        setCanUserExpandContract(false);

        // The continue click reaches the subclass through onContinueClicked.
        view
                .findViewById(R.id.button_continue)
                .setOnClickListener(this::onContinueButtonClick);

        expandIcon = (ImageView)view.findViewById(R.id.image_expand_contract);
        titleWrapper = (RelativeLayout)view.findViewById(R.id.layout_title_wrapper);
        contentWrapper = (LinearLayoutCompat)view.findViewById(R.id.layout_content_wrapper);
        contentFrame = (FrameLayout)view.findViewById(R.id.frame_content);
        titleView = (TextView)view.findViewById(R.id.text_title);
        progressForm = (ProgressFormCompletion)view.findViewById(R.id.progress_form);
        dividerView = view.findViewById(R.id.divider_vertical);

        titleWrapper.setOnClickListener(new TitleClickListener());

        // The subclass content is inflated last and attached to contentFrame; its views exist only
        // after this point.
        getLayoutInflater().inflate(getContentResId(), contentFrame, true);
    }

    private void onContinueButtonClick(View view) {
        onContinueClicked(view);
    }

    /**
     * fromUser is false, so listeners can tell calls from code apart from title taps.
     */
    public void contract() {
        collapseSection(false);
    }

    protected void decreaseProgress(int decreaseBy) {
        progressForm.decreaseProgress(decreaseBy);
    }

    public void expand() {
        expandSection(false);
    }

    /**
     * The position is passed back in each callback, so one listener can serve several sections.
     */
    public void setExpandContractListener(ExpandContractListener listener, int position) {
        this.sectionPosition = position;
        this.sectionListener = listener;
    }

    /**
     * getContext must be non-null here, so the fragment must be attached.
     */
    protected void setTitle(@StringRes int titleRes) {
        setTitle(getContext().getString(titleRes));
    }

    public void setType(ListingType type, boolean isEditMode) {
        this.listingType = type;
        this.editMode = isEditMode;
    }

    protected void showErrorDialog(String message) {
        if (activityListener != null) {
            activityListener.showErrorDialog(message);
        }
    }

    protected void showProgress() {
        if (activityListener != null) {
            activityListener.showProgress();
        }
    }

    protected void setTitle(String title) {
        titleView.setText(title);
    }

    private class TitleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (canUserExpandContract) {
                if (expanded) {
                    collapseSection(true);
                } else {
                    expandSection(true);
                }
            }
        }
    }

    public interface Listener {
        void proceed();
    }

    public interface ExpandContractListener {
        void onSectionContracted(int position, boolean fromUser);

        void onSectionExpanded(int position, boolean fromUser);
    }

    public interface ActivityListener {
        void finishActivity(Listing listing);

        void hideProgress();

        void showErrorDialog(String message);

        void showProgress();
    }

    /**
     * Example: while collapsed (expanded false) the icon turns from 0 to 180 degrees. While
     * expanded it turns back from 180 to 0, over the same 300 ms as the section animation.
     */
    private void rotateExpandIcon() {
        int rotateTo = expanded ? 0 : 180;
        int rotateFrom = expanded ? 180 : 0;
        AnimationUtils.rotate(expandIcon, rotateFrom, rotateTo, 300);
    }

    /**
     * Only takes effect if called after onViewCreated, which sets the flag to false.
     */
    public void setCanUserExpandContract(boolean canUserExpandContract) {
        this.canUserExpandContract = canUserExpandContract;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    protected void setMaxProgress(int maxProgress) {
        progressForm.setMax(maxProgress);
    }

    protected void setProgress(int progress) {
        progressForm.setProgress(progress);
    }

    protected void setTitleIcon(@DrawableRes int drawable) {
        // Puts the drawable on the left of the title and clears any top, right and bottom
        // drawables.
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    protected void resetProgress() {
        progressForm.reset();
    }
}
