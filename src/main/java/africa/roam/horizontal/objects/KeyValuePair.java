/*
 * Holds a string key and a single string value read from API JSON. The value may arrive either as
 * one string or as a list of strings, which is joined into one. Instances are passed between
 * components as a Parcelable, which writes the key and then the value.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class KeyValuePair implements Parcelable {

    public static KeyValuePair fromApi(JSONObject jsonObject) {

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        KeyValuePair pair = new KeyValuePair();
        pair.setKey(jsonHelper.getString("key"));
        String value = jsonHelper.getString("value");

        // TextUtils.isEmpty is true for both null and empty, so in either case the factory reads
        // the same key again as a string list.
        if (!TextUtils.isEmpty(value)) {
            pair.setValue(value);
        } else {
            pair.setValue(jsonHelper.getStringList("value"));
        }

        return pair;
    }

    public static ArrayList<KeyValuePair> fromApi(JSONArray data) {

        return JsonHelper.loop(data, new JsonHelper.LoopListener<KeyValuePair>() {
            @Override
            public KeyValuePair getItem(JSONObject jsonObject) {
                return KeyValuePair.fromApi(jsonObject);
            }
        });
    }

    private String mKey;
    private String mValue;

    public KeyValuePair() {
    }

    /**
     * Reads the key and then the value, the order in which writeToParcel writes them.
     */
    protected KeyValuePair(Parcel in) {
        mKey = in.readString();
        mValue = in.readString();
    }

    public static final Creator<KeyValuePair> CREATOR = new Creator<KeyValuePair>() {
        @Override
        public KeyValuePair createFromParcel(Parcel in) {
            return new KeyValuePair(in);
        }

        @Override
        public KeyValuePair[] newArray(int size) {
            return new KeyValuePair[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKey);
        dest.writeString(mValue);
    }

    /**
     * Joins the items with ", ", so [a, b, c] becomes "a, b, c"; a null list gives an empty
     * string.
     */
    public void setValue(ArrayList<String> strings) {

        String value = "";

        if (strings != null) {

            for (String s : strings) {

                // The separator is added only once the joined value is non-empty, so leading empty
                // strings add nothing: ["", b] becomes "b".
                if (!TextUtils.isEmpty(value)) {
                    value = value + ", ";
                }

                value = value + s;
            }
        }

        setValue(value);
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return "KeyValuePair{" +
                "mKey='" + mKey + '\'' +
                ", mValue='" + mValue + '\'' +
                '}';
    }
}
