/*
 * Holds a file attached to a listing: its id, its name and the lookup key of the field it belongs
 * to. It is read from the API, singly or as a list. It is Parcelable, writing and reading the id,
 * name and lookup key in that order. The setters, together with the public no-arg constructor,
 * also let code fill a Document by hand.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A file attached to a listing through one of its file fields, named by that field's lookup key.
 */
public class Document implements Parcelable {

    private long mId;
    private String mName;
    private String mLookupKey;

    public Document() {
    }

    public static Document fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        Document document = new Document();
        // fromApi fills the fields through the setters, so any logic later added to a setter also
        // runs during parsing.
        document.setId(jsonHelper.getLong("id"));
        document.setName(jsonHelper.getString("name"));
        document.setLookupKey(jsonHelper.getString("lookup_key"));

        return document;
    }

    public static ArrayList<Document> fromApi(JSONArray data) {
        return JsonHelper.loop(data, Document::fromApi);
    }

    /**
     * Reads the id, name and lookup key in the order writeToParcel writes them. A change on one
     * side needs the same change on the other.
     */
    protected Document(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mLookupKey = in.readString();
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mLookupKey);
    }

    public long getId() {
        return mId;
    }

    public String getLookupKey() {
        return mLookupKey;
    }

    public String getName() {
        return mName;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLookupKey(String lookupKey) {
        mLookupKey = lookupKey;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "Document{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mLookupKey='" + mLookupKey + '\'' +
                '}';
    }
}
