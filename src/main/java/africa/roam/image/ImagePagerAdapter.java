/*
 * Supplies a ViewPager with one inflated page per image URL, loads each URL into the page's image
 * view with Glide, and optionally gives every page the same click listener. The adapter holds the
 * URL list by reference; replacing it or appending to it both call notifyDataSetChanged so the
 * pager reads getCount again. Each page view is also the key object returned to the pager, which
 * is why isViewFromObject compares the view with that object.
 */
package africa.roam.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the image viewpager with the appropriate image list to display.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The two shown callers pass one of these layouts as layoutResId; each layout needs a view
     * with id image_image, because instantiateItem looks it up.
     */
    public static final int LAYOUT_FRAGMENT_IMAGE = R.layout.adapter_item_image;
    public static final int LAYOUT_FULLSCREEN_IMAGE = R.layout.adapter_item_full_screen_image;

    private Context context;
    private LayoutInflater inflater;

    private List<String> imageUrls;

    private int layoutResId;

    private View.OnClickListener clickListener;

    public ImagePagerAdapter(Context context, List<String> imageUrls, int layoutResId) {
        this(context, imageUrls, layoutResId, null);
    }

    public ImagePagerAdapter(Context context, List<String> imageUrls, int layoutResId, View.OnClickListener l) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
        this.clickListener = l;
    }

    /**
     * Representing each image item in a ViewPager
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);
        // The view is inflated with attachToRoot false because instantiateItem adds the page to
        // the container itself further down.
        ViewGroup group = (ViewGroup) inflater.inflate(layoutResId, container, false);
        ImageView image = group.findViewById(R.id.image_image);

        // A null or empty URL loads nothing, and Glide clears the image view instead.
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).clear(image);
        } else {
            Glide.with(context)
                    .load(url)
                    .into(image);
        }

        if (clickListener != null) {
            group.setOnClickListener(clickListener);
        }
        container.addView(group);

        return group;
    }

    /**
     * Callback to remove a item from the ViewPager.<br>
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void addImageUrls(List<String> imageUrls) {
        // With a null list, appending starts a fresh list. Otherwise the new URLs are added to
        // whichever list the adapter already holds, so a list handed in earlier is changed in
        // place.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
        }
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }
}
