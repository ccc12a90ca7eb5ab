/*
 * Shows a list of image URLs in a full-screen, translucent dialog with a pager, left and right
 * scroll views and a position label, all located through ids from an ImagePagerFullScreenBuilder.
 * newInstance packs the URLs, builder and starting page into the fragment arguments. onCreateView
 * reads the builder to inflate its layout, and onViewCreated wires the views and starts the pager.
 * The fragment then acts as the pager's listener, so every page change updates the label and shows
 * or hides the scroll views.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Full screen dialog fragment to display listing images in fullscreen.
 */
public class ImagePagerFullScreenFragment extends DialogFragment implements ImagePagerListener {

    /**
     * The dialog is shown under this tag, so it can be found again in the fragment manager.
     */
    public static final String FRAGMENT_TAG = "ImagePagerFullScreenFragment";

    private ImageViewPager viewPager;
    private TextView positionText;
    private View leftScrollView;
    private View rightScrollView;

    private ImagePagerFullScreenBuilder builder;

    private ArrayList<String> imageUrls;

    /**
     * The values go into the argument Bundle rather than fields, because the framework keeps
     * fragment arguments when it recreates the fragment.
     */
    public static ImagePagerFullScreenFragment newInstance(ArrayList<String> imageModels, ImagePagerFullScreenBuilder builder, int position) {
        ImagePagerFullScreenFragment f = new ImagePagerFullScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_IMAGE_MODELS", imageModels);
        args.putSerializable("EXTRA_POSITION", position);
        args.putParcelable("EXTRA_BUILDER", builder);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a translucent theme with no title bar; onCreateView then sets the window's
        // background colour.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        builder = getArguments().getParcelable("EXTRA_BUILDER");

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.full_screen_image_dialog_background)));
        return inflater.inflate(builder.getLayoutResId(), container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // The window is stretched here, once the dialog exists and is about to show, so the
            // pager fills the screen.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(builder.getViewPagerResId());

        leftScrollView = view.findViewById(builder.getScrollLeftResId());
        rightScrollView = view.findViewById(builder.getScrollRightResId());
        positionText = view.findViewById(builder.getTextPositionResId());
        leftScrollView.setOnClickListener(new OnImageScrollClicked(viewPager, OnImageScrollClicked.Direction.LEFT));
        rightScrollView.setOnClickListener(new OnImageScrollClicked(viewPager, OnImageScrollClicked.Direction.RIGHT));

        imageUrls = (ArrayList<String>) getArguments().getSerializable("EXTRA_IMAGE_MODELS");
        // The listener and adapter are set before setCurrentItem because that call ends in
        // notifyPageChanged, which reads the adapter's count and reports to the listener. This
        // fills the label and scroll views for the starting page.
        viewPager.setListener(this);
        viewPager.setAdapter(new ImagePagerAdapter(getActivity(), imageUrls, ImagePagerAdapter.LAYOUT_FULLSCREEN_IMAGE));
        viewPager.setCurrentItem(getArguments().getInt("EXTRA_POSITION"));
    }

    @Override
    public void updateImagePosition(int pos, int max) {
        // pos arrives one-based from the pager, so the first of 4 images formats the text with "1"
        // and "4".
        positionText.setText(getString(builder.getTextResId(), Integer.toString(pos), Integer.toString(max)));
    }

    @Override
    public void visibilityLeft(int visibility) {
        leftScrollView.setVisibility(visibility);
    }

    @Override
    public void visibilityRight(int visibility) {
        rightScrollView.setVisibility(visibility);
    }
}
