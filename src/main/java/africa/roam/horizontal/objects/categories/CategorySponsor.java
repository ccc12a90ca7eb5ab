/*
 * Holds a category sponsor's remote image URL and link, read from the API singly or as a list. It
 * exposes them through the ToolbarBanner interface so the main toolbar can show them.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.objects.ToolbarBanner;
import africa.roam.networking.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sponsor banner of a category, shown in the main toolbar. It has no bundled image.
 */
public class CategorySponsor implements ToolbarBanner {

    private String mImageUrl;
    private String mUrl;

    public static CategorySponsor fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        CategorySponsor sponsor = new CategorySponsor();
        sponsor.mImageUrl = jsonHelper.getString("image_url");
        sponsor.mUrl = jsonHelper.getString("url");

        return sponsor;
    }

    public static ArrayList<CategorySponsor> fromApi(JSONArray data) {
        return JsonHelper.loop(data, CategorySponsor::fromApi);
    }

    /**
     * Null here means the only image a sponsor banner can show is the remote one at getImageUrl.
     */
    @Override
    public Integer getImageResource() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "CategorySponsor{" +
                "mImageUrl='" + mImageUrl + '\'' +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }
}
