/*
 * Hosts a pager of images with a tab indicator and opens a full-screen dialog when a page is
 * tapped. onCreateView must run first: it finds the pager and tab container, then fires the
 * optional OnCreateViewListener. setup must then supply the tab layout, full-screen builder and
 * pager listener before addImages is called. addImages creates the adapter on first use, later
 * replaces or appends URLs, then refreshes the pager's position callbacks and hides the tabs when
 * there is at most one image.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerFragment extends Fragment {

    private ImageViewPager viewPager;
    private TabLayout tabLayout;
    private ImagePagerFullScreenBuilder fullScreenBuilder;
    private ImagePagerAdapter adapter;

    private OnCreateViewListener createViewListener;

    private FrameLayout tabContainer;

    public void addImages(List<String> imageUrls, boolean replace){
        // On the first call the adapter keeps this list itself, and the replace flag has no
        // effect.
        if(adapter == null){
            adapter = new ImagePagerAdapter(getActivity(), imageUrls, ImagePagerAdapter.LAYOUT_FRAGMENT_IMAGE, new ImageClickListener());
            viewPager.setAdapter(adapter);
        } else {
            if(replace) {
                adapter.setImageUrls(imageUrls);
            } else {
                adapter.addImageUrls(imageUrls);
            }
            // The adapter is attached again when the pager currently holds none or a different
            // one.
            if(viewPager.getAdapter() != adapter){
                viewPager.setAdapter(adapter);
            }
        }
        // This refreshes the position text and arrow visibility through the pager's listener,
        // using the new count.
        viewPager.notifyPageChanged();
        // Uses the adapter total. setup must have supplied the tab layout by now.
        tabLayout.setVisibility(adapter.getCount() <= 1 ? View.GONE : View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listing_images, container, false);
        viewPager = v.findViewById(R.id.fragment_listing_images_viewpager);
        tabContainer = v.findViewById(R.id.frame_tab_layout);

        // The callback fires after the pager and tab container are found, so a listener that calls
        // setup from here already has the views setup uses.
        if(createViewListener != null){
            createViewListener.setupImagePagerFragment();
        }
        return v;
    }

    public void setup(TabLayout tabLayout, ImagePagerFullScreenBuilder builder, ImagePagerListener listener) {
        tabContainer.addView(tabLayout);

        this.tabLayout = tabLayout;
        // Passing true lets the tabs rebuild themselves whenever the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);

        fullScreenBuilder = builder;

        viewPager.setListener(listener);
    }

    public void setOnCreateViewListener(OnCreateViewListener listener) {
        this.createViewListener = listener;
    }

    private class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Nothing opens until setup has supplied a builder, and nothing opens while the list
            // is empty.
            if (fullScreenBuilder != null) {
                if (adapter.getCount() > 0) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    // The dialog gets its own copy of the URLs, so later appends to the adapter's
                    // list do not reach it, and it opens on the page shown here.
                    ArrayList<String> copyImages = new ArrayList<>(adapter.getImageUrls());
                    ImagePagerFullScreenFragment.newInstance(copyImages, fullScreenBuilder, viewPager.getCurrentItem()).show(getActivity().getSupportFragmentManager(), ImagePagerFullScreenFragment.FRAGMENT_TAG);
                }
            }
        }
    }

    public interface OnCreateViewListener {
        void setupImagePagerFragment();
    }


}
