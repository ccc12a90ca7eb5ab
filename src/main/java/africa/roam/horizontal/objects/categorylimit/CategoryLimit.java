package africa.roam.horizontal.objects.categorylimit;

import africa.roam.networking.JsonHelper;

import org.json.JSONObject;

/**
 * Whether the user has reached the listing limit of a category, with the title and message to
 * show when so.
 */
public class CategoryLimit {

    private boolean mIsLimited;
    private String mTitle;
    private String mMessage;

    /**
     * A null object gives null.
     */
    public static CategoryLimit fromApi(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        CategoryLimit limit = new CategoryLimit();
        limit.mIsLimited = jsonHelper.getBoolean("is_limited");
        limit.mTitle = jsonHelper.getString("title");
        limit.mMessage = jsonHelper.getString("message");

        return limit;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isLimited() {
        return mIsLimited;
    }

    @Override
    public String toString() {
        return "CategoryLimit{" +
                "mIsLimited=" + mIsLimited +
                ", mTitle='" + mTitle + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
