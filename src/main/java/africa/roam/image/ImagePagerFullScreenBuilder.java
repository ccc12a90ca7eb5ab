/*
 * Holds the resource ids the full-screen image dialog needs: its layout, the ids of the views
 * inside that layout, and a string resource for formatting the position text. Each setter returns
 * the builder so calls can be chained, and any id that is never set stays 0. The class is
 * Parcelable so it can travel in the dialog fragment's argument Bundle, where the dialog reads it
 * back to inflate and wire its views.
 */
package africa.roam.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Provides customised UI for the fullscreen view of the listing images.
 */
public class ImagePagerFullScreenBuilder implements Parcelable {

    private int layoutResId;
    private int scrollLeftResId;
    private int scrollRightResId;
    private int textPositionResId;
    /**
     * This is a string resource formatted with two arguments, the one-based page number and the
     * page count; page 2 of 5 passes "2" and "5".
     */
    private int textResId;
    private int viewPagerResId;

    public ImagePagerFullScreenBuilder() {
    }

    public ImagePagerFullScreenBuilder setLayoutResId(int resId){
        layoutResId = resId;
        return this;
    }

    public ImagePagerFullScreenBuilder setScrollLeftResId(int resId){
        scrollLeftResId = resId;
        return this;
    }

    public ImagePagerFullScreenBuilder setScrollRightResId(int resId){
        scrollRightResId = resId;
        return this;
    }

    public ImagePagerFullScreenBuilder setTextPositionResId(int resId){
        textPositionResId = resId;
        return this;
    }

    public ImagePagerFullScreenBuilder setTextResId(int resId){
        textResId = resId;
        return this;
    }

    public ImagePagerFullScreenBuilder setViewPagerResId(int resId){
        viewPagerResId = resId;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getScrollLeftResId() {
        return scrollLeftResId;
    }

    public int getScrollRightResId() {
        return scrollRightResId;
    }

    public int getTextPositionResId() {
        return textPositionResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getViewPagerResId() {
        return viewPagerResId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six ints are written in a fixed order, and the Parcel constructor must read them
        // back in exactly that order, since a parcel reads plain ints by position only.
        dest.writeInt(this.layoutResId);
        dest.writeInt(this.scrollLeftResId);
        dest.writeInt(this.scrollRightResId);
        dest.writeInt(this.textPositionResId);
        dest.writeInt(this.textResId);
        dest.writeInt(this.viewPagerResId);
    }

    /**
     * Rebuilds a builder from a parcel that writeToParcel produced; CREATOR uses it when the
     * argument Bundle is unpacked.
     */
    protected ImagePagerFullScreenBuilder(Parcel in) {
        this.layoutResId = in.readInt();
        this.scrollLeftResId = in.readInt();
        this.scrollRightResId = in.readInt();
        this.textPositionResId = in.readInt();
        this.textResId = in.readInt();
        this.viewPagerResId = in.readInt();
    }

    public static final Creator<ImagePagerFullScreenBuilder> CREATOR = new Creator<ImagePagerFullScreenBuilder>() {
        @Override
        public ImagePagerFullScreenBuilder createFromParcel(Parcel source) {
            return new ImagePagerFullScreenBuilder(source);
        }

        @Override
        public ImagePagerFullScreenBuilder[] newArray(int size) {
            return new ImagePagerFullScreenBuilder[size];
        }
    };
}
