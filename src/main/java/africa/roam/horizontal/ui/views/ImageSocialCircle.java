/*
 * Circular icon that opens a social or website link when tapped, or hides itself when the link
 * cannot be used. The Type comes from an XML attribute stored in explicitType, or, when none is
 * given, from matching the url against each type's link prefix in fromUrl. Each setup call checks
 * the type and url together, then either sets the analytics label, icon and click handler and
 * shows the view, or hides it.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Anything set using this icon is displayed as a medium and needs to be opened in the browser.
 * The application is recognised from the url so if no url protocol is provided, it defaults to http.
 */
public class ImageSocialCircle extends AppCompatImageView {

    private boolean valid = false;
    private Type explicitType = null;

    /**
     * attributeValue matches the XML enum value, and defaultLink is both the prefix fromUrl
     * matches and the bare root that updateValid rejects.
     */
    public enum Type {
        FACEBOOK(
                0,
                R.drawable.ic_facebook_circular,
                "facebook",
                "facebook-name",
                "https://www.facebook.com/"
        ),
        GOOGLE_PLUS(
                1,
                R.drawable.ic_google_plus_circular,
                "google_plus",
                "google-id",
                "https://plus.google.com/"
        ),
        INSTAGRAM(
                2,
                R.drawable.ic_instagram_circular,
                "instagram",
                "instagram-name",
                "https://instagram.com/"
        ),
        LINKEDIN(
                3,
                R.drawable.ic_linkedin_circular,
                "linkedin",
                "linkedin-path",
                "https://www.linkedin.com/"
        ),
        TWITTER(
                4,
                R.drawable.ic_twitter_circular,
                "twitter",
                "twitter-name",
                "https://twitter.com/"
        ),
        YOUTUBE(
                5,
                R.drawable.ic_youtube_circular,
                "youtube",
                "youtube-name",
                "https://youtube.com/"
        ),
        PINTEREST(
                6,
                R.drawable.ic_pinterest_circular,
                "pinterest",
                null,
                null
        ),
        GENERAL(
                7,
                R.drawable.ic_website_circular,
                "website",
                "application-url",
                null
        );

        private int mAttributeValue;
        private int mIconResId;
        private String mAnalyticsValue;
        private String mAttributeKey;
        private String mDefaultLink;

        Type(int attributeValue, int iconResId, String analyticsValue, String attributeKey, String defaultLink) {
            this.mAttributeValue    = attributeValue;
            this.mIconResId         = iconResId;
            this.mAnalyticsValue    = analyticsValue;
            this.mAttributeKey      = attributeKey;
            this.mDefaultLink       = defaultLink;
        }

        /**
         * Unknown values fall back to GENERAL; for example, 9 matches no type and returns GENERAL.
         */
        public static Type fromAttributeValue(int attributeValue) {
            for(Type t : Type.values()) {
                if(t.getAttributeValue() == attributeValue) {
                    return t;
                }
            }

            return GENERAL;
        }

        public static Type fromUrl(String url) {
            if(!TextUtils.isEmpty(url)) {
                for (Type t : Type.values()) {
                    switch (t) {
                        case GENERAL:
                            if (url.startsWith("http")) {
                                return t;
                            }

                            break;
                        // PINTEREST has no link prefix, so it is never detected from a url and can
                        // only be set explicitly.
                        case PINTEREST:
                            break;
                        default:
                            if (url.startsWith(t.getDefaultLink())) {
                                return t;
                            }

                            break;
                    }
                }
            }
            // Empty urls and urls without an http prefix return null; for example, "twitter.com/x"
            // returns null, which makes setup hide the view.
            return null;

        }

        public String getAnalyticsValue() {
            return mAnalyticsValue;
        }

        public String getAttributeKey() {
            return mAttributeKey;
        }

        public int getAttributeValue() {
            return mAttributeValue;
        }

        public String getDefaultLink() {
            return mDefaultLink;
        }

        public int getIconResId() {
            return mIconResId;
        }
    }

    public ImageSocialCircle(@NonNull Context context) {
        super(context);
        initAttributes(null);
    }

    public ImageSocialCircle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ImageSocialCircle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageSocialCircle);

            // explicitType is set only when the attribute is present. Otherwise it stays null and
            // setup detects the type from each url.
            if(a.hasValue(0)) {
                int value       = a.getInt(0, Type.GENERAL.getAttributeValue());
                explicitType    = Type.fromAttributeValue(value);
            }

            a.recycle();
        }
    }

    public boolean isValid() {
        return valid;
    }

    private boolean updateValid(Type type, String url) {
        if(type == null || TextUtils.isEmpty(url) || url.equals(type.getDefaultLink())) {
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    public void setup(String url, AnalyticsBuilder analytics) {
        // An explicit type wins even when the url points to another site.
        if(explicitType != null) {
            setup(explicitType, url, analytics);
        } else {
            setup(Type.fromUrl(url), url, analytics);
        }
    }

    public void setup(Type type, String url, AnalyticsBuilder analytics) {
        if (updateValid(type, url)) {
            analytics.setLabel(type.getAnalyticsValue());

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            setImageResource(type.getIconResId());
            setOnClickListener(new ExternalClickListener(ViewUtils.getActivity(getContext()),
                    ExternalClickListener.Type.WEBSITE, url, analytics, null));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
