/*
 * Shows a listing's images in an ImagePagerFragment added to a given container. Two events can
 * arrive in either order: the fragment reporting that its view is created, and images being
 * supplied. showImagesIfReady runs after each and acts only once both have happened. With images,
 * it sets up full-screen viewing, adds them once and shows the fragment. With none, it hides the
 * fragment; in a CollapsingActivity the toolbar content is toggled to match.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.image.ImagePagerFragment;
import africa.roam.image.ImagePagerFullScreenBuilder;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BannerImagePager
{
    private ImagePagerFragment  imagesFragment;
    private List<String>        images;
    private AppCompatActivity   activity;

    /**
     * Runs when the fragment's view is ready. It marks the fragment as created and retries the
     * pending display.
     */
    private class FragmentCreateListener implements ImagePagerFragment.OnCreateViewListener
    {
        @Override
        public void setupImagePagerFragment()
        {
            fragmentCreated = true;

            showImagesIfReady();
        }
    }

    /**
     * Ensures images are pushed into the fragment at most once. Images added after that stay only
     * in the local list.
     */
    private boolean imagesAdded = false;
    private boolean fragmentCreated = false;

    private TabLayout tabLayout;

    public BannerImagePager(AppCompatActivity activity)
    {
        this.activity = activity;

        // Inflated without a parent; it is handed to the fragment during setup rather than
        // attached here.
        tabLayout = (TabLayout) activity.getLayoutInflater().inflate(R.layout.tab_layout, null);
    }

    private void hideFragment()
    {
        if(activity instanceof CollapsingActivity)
            ((CollapsingActivity)activity).toggleToolbarContent(false);

        activity.getSupportFragmentManager()
                .beginTransaction()
                .hide(imagesFragment)
                .commit();
    }

    private void showImagesIfReady()
    {
        // With no images, imagesAdded stays false, so a later setImages call with images can still
        // show the fragment.
        if(fragmentCreated && !imagesAdded)
        {
            if(images != null && images.size() > 0)
            {
                ImagePagerFullScreenBuilder fullScreenBuilder = new ImagePagerFullScreenBuilder();

                fullScreenBuilder.setLayoutResId(R.layout.fragment_full_screen_image)
                        .setScrollLeftResId(R.id.image_scroll_left)
                        .setScrollRightResId(R.id.image_scroll_right)
                        .setTextPositionResId(R.id.text_image_position)
                        .setViewPagerResId(R.id.fragment_full_screen_image_viewpager)
                        .setTextResId(R.string.text_image_position);

                imagesFragment.setup(tabLayout, fullScreenBuilder, null);
                imagesFragment.addImages(images, true);

                imagesAdded = true;

                showFragment();
            }
            else
                hideFragment();
        }
    }

    private void showFragment()
    {
        if(activity instanceof CollapsingActivity)
            ((CollapsingActivity)activity).toggleToolbarContent(true);

        activity.getSupportFragmentManager()
                .beginTransaction()
                .show(imagesFragment)
                .commit();

    }

    /**
     * Only appends to the local list. The fragment receives the list when showImagesIfReady next
     * runs, provided images have not been added yet.
     */
    public void addImage(String image)
    {
        if (images == null)
            images = new ArrayList<>();

        images.add(image);
    }

    /**
     * Each call creates and adds a new fragment and replaces the stored reference. Because commit
     * is asynchronous, the created callback arrives later.
     */
    public void display(@IdRes int containerId )
    {
        imagesFragment = new ImagePagerFragment();
        imagesFragment.setOnCreateViewListener(new FragmentCreateListener());

        FragmentTransaction transaction = activity.getSupportFragmentManager()
                                                  .beginTransaction();

        transaction.add(containerId, imagesFragment);

        transaction.commit();

    }

    /**
     * Appends to any images already collected rather than replacing them.
     */
    public void setImages(Listing listing)
    {
        List<String> images = listing.getImages();
        if(images != null && !images.isEmpty())
            for(String image : images)
                addImage(image);

        showImagesIfReady();
    }

    public ImagePagerFragment getImagesFragment()
    {
        return imagesFragment;
    }
}
