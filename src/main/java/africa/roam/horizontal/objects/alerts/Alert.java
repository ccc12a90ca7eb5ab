/*
 * Models a saved alert parsed from JSON, with an id, a title, a raw filter map and a map of
 * display titles. getFilters flattens the raw filter map into string key/value pairs. Nested
 * ranges become "key[min]" and "key[max]" entries, and whole numbers lose their fractional part.
 * The two setDisplayDetails overloads let the JSON "titles" list be turned into a map. The parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package africa.roam.horizontal.objects.alerts;

import africa.roam.horizontal.objects.KeyValuePair;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Alert implements Parcelable {

    private long                    mId;
    private String                  mTitle;
    private String                  mSchedule;
    /**
     * Raw filter values keyed by filter name. A value may be a nested HashMap, a Number or
     * anything else, and getFilters handles each case differently.
     */
    private HashMap<String, Object> mDetails;
    /**
     * Filter key to human-readable title, built from the "titles" array.
     */
    private HashMap<String, String> mDisplayDetails;
    private Category                mCategory;

    /**
     * Runs fromApi(JSONObject) on each object in the array and collects the results through
     * JsonHelper.loop.
     */
    public static ArrayList<Alert> fromApi (JSONArray data) {
        return JsonHelper.loop (data, new JsonHelper.LoopListener () {
            @Override
            public Object getItem (JSONObject object) {
                return Alert.fromApi (object);
            }
        });
    }

    /**
     * Unwraps one level: when the map has an entry, the value of the first entry in iteration
     * order is returned as the inner map. For example, {"range": {"min": 10, "max": 50}} yields
     * {"min": 10, "max": 50}. An empty map comes back unchanged. That first value must itself be a
     * Map, or the cast throws ClassCastException.
     */
    private Map getSubFilter (Object data) {
        Map<String, Object> subFilter = (Map<String, Object>) data;

        if (subFilter.entrySet ().iterator ().hasNext ()) {
            Map.Entry<String, Object> entry = subFilter.entrySet ().iterator ().next ();

            subFilter = (Map<String, Object>) entry.getValue ();
        }

        return subFilter;
    }

    public HashMap<String, String> getFilters () {
        HashMap<String, String> searchFilters = new HashMap<> ();

        // With no details set, the result is an empty map rather than null.
        if (mDetails != null) {
            for (Map.Entry<String, Object> itr : mDetails.entrySet ()) {
                String key = itr.getKey ();
                Object filterData = itr.getValue ();

                if (filterData instanceof HashMap) {
                    Map subFilter = getSubFilter (filterData);

                    // A range is emitted only when both bounds are present, as two keys. For
                    // example, "price" with min 100 and max 500 gives "price[min]" and
                    // "price[max]". If either bound is missing, the key is dropped entirely.
                    if (subFilter.containsKey ("min") && subFilter.containsKey ("max")) {
                        searchFilters.put (key + "[min]", String.valueOf (subFilter.get ("min")));
                        searchFilters.put (key + "[max]", String.valueOf (subFilter.get ("max")));
                    }
                }
                else if (filterData instanceof Number) {
                    // The value is treated as a Double and truncated to an int, so 3.0 gives "3"
                    // and 2.7 gives "2".
                    searchFilters.put (key, String.valueOf (((Double) filterData).intValue ()));
                }
                else {
                    // Any other value goes through String.valueOf, which includes a Map that is
                    // not a HashMap. A null value therefore becomes the text "null".
                    searchFilters.put (key, String.valueOf (filterData));
                }
            }
        }

        return searchFilters;
    }

    public void setDisplayDetails (HashMap<String, String> displayDetails) {
        mDisplayDetails = displayDetails;
    }

    public Alert () {
    }

    /**
     * Only id, title, details and display titles come from the JSON. Schedule and category stay
     * null until their setters are called.
     */
    public static Alert fromApi (JSONObject rawAlert) {
        Alert alert = new Alert ();
        JsonHelper data = new JsonHelper (rawAlert);

        alert.setId (data.getLong ("id"));
        alert.setTitle (data.getString ("title"));
        alert.setDetails (data.getHashMap ("filters"));
        alert.setDisplayDetails (KeyValuePair.fromApi (data.getArray ("titles")));

        return alert;
    }

    /**
     * Copies each pair into a map and stores it through the HashMap overload. When two pairs share
     * a key, the later one wins.
     */
    public void setDisplayDetails (ArrayList<KeyValuePair> filters) {
        HashMap<String, String> detailsMap = new HashMap<> ();

        for (KeyValuePair itr : filters) {
            detailsMap.put (itr.getKey (), itr.getValue ());
        }

        setDisplayDetails (detailsMap);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public long getId () {
        return mId;
    }

    public void setId (long id) {
        mId = id;
    }

    public String getTitle () {
        return mTitle;
    }

    public void setTitle (String title) {
        mTitle = title;
    }

    public String getSchedule () {
        return mSchedule;
    }

    public void setSchedule (String schedule) {
        mSchedule = schedule;
    }

    public HashMap<String, Object> getDetails () {
        return mDetails;
    }

    public void setDetails (HashMap<String, Object> details) {
        mDetails = details;
    }

    public HashMap<String, String> getDisplayDetails () {
        return mDisplayDetails;
    }

    public Category getCategory () {
        return mCategory;
    }

    public void setCategory (Category category) {
        mCategory = category;
    }

    @Override
    public String toString () {
        return "Alert{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mSchedule='" + mSchedule + '\'' +
                ", mDetails=" + mDetails +
                ", mDisplayDetails=" + mDisplayDetails +
                ", mCategory=" + mCategory +
                '}';
    }

    /**
     * The write order here must match the read order in the parcel constructor. Both maps travel
     * as Serializable, so every value inside mDetails must be serializable.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong (this.mId);
        dest.writeString (this.mTitle);
        dest.writeString (this.mSchedule);
        dest.writeSerializable (this.mDetails);
        dest.writeSerializable (this.mDisplayDetails);
        dest.writeParcelable (this.mCategory, flags);
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them.
     */
    protected Alert (Parcel in) {
        this.mId = in.readLong ();
        this.mTitle = in.readString ();
        this.mSchedule = in.readString ();
        this.mDetails = (HashMap<String, Object>) in.readSerializable ();
        this.mDisplayDetails = (HashMap<String, String>) in.readSerializable ();
        this.mCategory = in.readParcelable (Category.class.getClassLoader ());
    }

    /**
     * Android looks up this static CREATOR to rebuild Alert instances, including arrays of them,
     * from a Parcel.
     */
    public static final Creator<Alert> CREATOR = new Creator<Alert> () {
        @Override
        public Alert createFromParcel (Parcel source) {
            return new Alert (source);
        }

        @Override
        public Alert[] newArray (int size) {
            return new Alert[size];
        }
    };
}
