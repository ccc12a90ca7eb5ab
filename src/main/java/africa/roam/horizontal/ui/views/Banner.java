/*
 * Compound view that inflates the hero banner layout into itself and keeps its single ImageView.
 * The picture comes from either a drawable resource or a URL loaded through Glide. The Defaults
 * enum pairs each preset with a drawable and builds a ready Banner from it; POST_A_LISTING and
 * UPGRADE_A_LISTING share one image.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class Banner extends RelativeLayout
{
    public enum Defaults
    {
        LOGIN(R.drawable.banner_login),
        REGISTER(R.drawable.banner_register),
        HOME(R.drawable.banner_homepage),
        JOB_LISTING(R.drawable.ic_category_jobs),
        POST_A_LISTING(R.drawable.banner_create_listing),
        UPGRADE_A_LISTING(R.drawable.banner_create_listing),
        MY_CREDITS(R.drawable.banner_my_credits),
        DEALS(R.drawable.banner_deals);

        private int mResId;

        Defaults(int resId)
        {
            mResId = resId;
        }

        /**
         * Builds the Banner in code, so no XML attributes apply, and sets the preset drawable at
         * once.
         */
        public Banner get(Context context)
        {
            Banner banner = new Banner(context);
            banner.setImage(getResId());
            return banner;
        }

        public int getResId()
        {
            return mResId;
        }
    }

    private ImageView imageView;

    public Banner(@NonNull @NotNull Context context)
    {
        super(context);
        initView(null);
    }

    public Banner(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(attrs);
    }

    public Banner(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The attribute set is accepted but not read. Every constructor ends here, so imageView is
     * found before any setImage call.
     */
    private void initView(AttributeSet attrs)
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar_hero_banner, this, true);
        imageView = findViewById(R.id.image_main);
    }

    public void setImage(@DrawableRes int resId)
    {
        // resId must name an existing drawable; it is resolved against the theme of the view's
        // context.
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Loading through GlideUtils is asynchronous, so the image may appear after this call returns.
     */
    public void setImage(String url)
    {
        GlideUtils.init(getContext(), url)
        .centerCrop()
        .fitCenter()
        .into(imageView);
    }
}
