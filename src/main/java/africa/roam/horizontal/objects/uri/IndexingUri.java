package africa.roam.horizontal.objects.uri;

import africa.roam.networking.JsonHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What a deep link points at: a type ("search" or "listing"), its parameters, and the web
 * endpoint to open when the app has no screen for it.
 */
public class IndexingUri {

    private String mType;
    private HashMap<String, Object> mParameters;
    private String mEndpoint;

    /**
     * The type is never null, and missing parameters give an empty map.
     */
    public static IndexingUri fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        IndexingUri uri = new IndexingUri();
        uri.mType = jsonHelper.getString("type", "");
        uri.mParameters = jsonHelper.getHashMap("parameters");
        if (uri.mParameters == null) {
            uri.mParameters = new HashMap<>();
        }
        uri.mEndpoint = jsonHelper.getString("endpoint");

        return uri;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    public HashMap<String, Object> getParameters() {
        return mParameters;
    }

    public String getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "IndexingUri{" +
                "mType='" + mType + '\'' +
                ", mParameters=" + mParameters +
                ", mEndpoint='" + mEndpoint + '\'' +
                '}';
    }
}
