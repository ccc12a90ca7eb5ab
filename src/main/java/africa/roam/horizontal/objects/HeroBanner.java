/*
 * Holds the text, link and colours of a promotional banner and is passed between components as a
 * Parcelable. A banner is either parsed from API JSON or created locally around a drawable
 * resource. fromApi copies text, link and colour strings from the top-level object, and takes the
 * image URL from a nested mobile_image object under a key that depends on the device DPI.
 * getDefaultHeroBanner builds a banner that has only an image resource and leaves every string
 * null. Colours are kept as the raw strings the API sends.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeroBanner implements Parcelable, ToolbarBanner {

    /**
     * Passes each element of the array to the single-object fromApi.
     */
    public static ArrayList<HeroBanner> fromApi(JSONArray data) {

        return JsonHelper.loop(data, new JsonHelper.LoopListener<HeroBanner>() {
            @Override
            public HeroBanner getItem(JSONObject jsonObject) {
                return HeroBanner.fromApi(jsonObject);
            }
        });
    }

    /**
     * setImageResource is private, so apart from restoring a Parcel, this factory is the only
     * place that sets an image resource; banners built by fromApi keep the default 0.
     */
    public static HeroBanner getDefaultHeroBanner(int imageResource) {

        HeroBanner banner = new HeroBanner();
        banner.setImageResource(imageResource);

        return banner;
    }

    private String mTitle;
    private String mSubTitle;
    private String mDescription;
    private String mButtonText;
    private String mButtonTextColour;
    private String mUrl;
    private String mBackgroundColour;
    private String mButtonBackgroundColour;
    private String mImageUrl;

    /**
     * Stays 0 unless getDefaultHeroBanner sets it or it is restored from a Parcel.
     */
    private int mImageResource;

    public static HeroBanner fromApi(JSONObject jsonObject) {

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        // The image URL is read from a nested mobile_image object rather than from the top level.
        JsonHelper imagesHelper = new JsonHelper(jsonHelper.getObject("mobile_image"));

        HeroBanner banner = new HeroBanner();
        banner.setTitle(jsonHelper.getString("title"));
        banner.setSubTitle(jsonHelper.getString("sub_title"));
        banner.setDescription(jsonHelper.getString("description"));
        banner.setButtonText(jsonHelper.getString("btn_text"));
        banner.setButtonTextColour(jsonHelper.getString("btn_text_color"));
        banner.setUrl(jsonHelper.getString("url"));
        banner.setBackgroundColour(jsonHelper.getString("background_color"));
        banner.setButtonBackgroundColour(jsonHelper.getString("btn_bg_color"));
        // The value of HorizontalApplication.getDeviceDpi() decides which entry of mobile_image
        // becomes the image URL.
        banner.setImageUrl(imagesHelper.getString(HorizontalApplication.getDeviceDpi()));

        return banner;
    }

    /**
     * Used by both factories, which then fill fields through setters.
     */
    public HeroBanner() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Any change to one side must be
     * mirrored on the other.
     */
    protected HeroBanner(Parcel in) {
        mTitle = in.readString();
        mSubTitle = in.readString();
        mDescription = in.readString();
        mButtonText = in.readString();
        mButtonTextColour = in.readString();
        mUrl = in.readString();
        mBackgroundColour = in.readString();
        // Here and in writeToParcel the image URL comes before the button background colour, which
        // differs from the order in which the fields are declared.
        mImageUrl = in.readString();
        mButtonBackgroundColour = in.readString();
        mImageResource = in.readInt();
    }

    public static final Creator<HeroBanner> CREATOR = new Creator<HeroBanner>() {
        @Override
        public HeroBanner createFromParcel(Parcel in) {
            return new HeroBanner(in);
        }

        @Override
        public HeroBanner[] newArray(int size) {
            return new HeroBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSubTitle);
        dest.writeString(mDescription);
        dest.writeString(mButtonText);
        dest.writeString(mButtonTextColour);
        dest.writeString(mUrl);
        dest.writeString(mBackgroundColour);
        dest.writeString(mImageUrl);
        dest.writeString(mButtonBackgroundColour);
        dest.writeInt(mImageResource);
    }

    public String getBackgroundColour() {
        return mBackgroundColour;
    }

    public String getButtonBackgroundColour() {
        return mButtonBackgroundColour;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getButtonTextColour() {
        return mButtonTextColour;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the int boxed as an Integer, so the result is never null; 0 means no resource was
     * set.
     */
    public Integer getImageResource() {
        return mImageResource;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setBackgroundColour(String backgroundColour) {
        mBackgroundColour = backgroundColour;
    }

    public void setButtonBackgroundColour(String buttonBackgroundColour) {
        mButtonBackgroundColour = buttonBackgroundColour;
    }

    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
    }

    public void setButtonTextColour(String buttonTextColour) {
        mButtonTextColour = buttonTextColour;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    private void setImageResource(int imageResource) {
        mImageResource = imageResource;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        // Lists only some fields: the button background colour and the image resource are left
        // out, and the button text colour appears under the label mButtonColour.
        return "HeroBanner{" +
                "mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mButtonText='" + mButtonText + '\'' +
                ", mButtonColour='" + mButtonTextColour + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mBackgroundColour='" + mBackgroundColour + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                '}';
    }
}
