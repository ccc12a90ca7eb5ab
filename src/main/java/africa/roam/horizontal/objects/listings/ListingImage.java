package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An image already uploaded to a listing, in one of the listing's image groups.
 */
public class ListingImage {

    /**
     * The api key is the route segment of v2/listings/<id>/files/<key> and the group of
     * delete[<key>][i]. toString gives the constant's name, which the upload worker stores.
     */
    public enum Group {
        LISTING("images"),
        BUSINESS_LOGO("logo"),
        BUSINESS_GALLERY("gallery");

        private String mApiKey;

        Group(String apiKey) {
            mApiKey = apiKey;
        }

        public String getApiKey() {
            return mApiKey;
        }
    }

    private long mId;
    private String mUrl;

    public static ListingImage fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        ListingImage image = new ListingImage();
        image.setId(jsonHelper.getLong("id"));
        image.setUrl(jsonHelper.getString("url"));

        return image;
    }

    public static ArrayList<ListingImage> fromApi(JSONArray data) {
        return JsonHelper.loop(data, ListingImage::fromApi);
    }

    public long getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "ListingImage{" +
                "mId=" + mId +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
