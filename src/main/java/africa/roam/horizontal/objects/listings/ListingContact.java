/*
 * Holds one contact entry of a listing as four strings, read from the API singly or as a list. It
 * can be parcelled for Android components and also serialized with Java serialization. These two
 * paths are separate: the parcel constructor and writeToParcel must keep their shared field order,
 * and Java serialization relies on the field types themselves.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One contact entry of a listing: its type (e.g. "phone"), value, country code and group. It is
 * also Serializable because Listing keeps the contact list in its Serializable property map.
 */
public class ListingContact implements Parcelable, Serializable {

    /**
     * All four fields are Strings, so Java serialization needs no extra code. No serialVersionUID
     * is declared, so the JVM derives one from the class's shape. Changing the fields makes forms
     * serialized earlier fail to load with InvalidClassException.
     */
    private String mType;
    private String mValue;
    private String mCountry;
    private String mGroup;

    public ListingContact() {
    }

    public static ListingContact fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        ListingContact contact = new ListingContact();
        // The fields are filled through the setters, so any logic added to a setter also runs
        // while parsing.
        contact.setType(jsonHelper.getString("type"));
        contact.setValue(jsonHelper.getString("value"));
        contact.setCountry(jsonHelper.getString("country"));
        contact.setGroup(jsonHelper.getString("group"));

        return contact;
    }

    public static ArrayList<ListingContact> fromApi(JSONArray data) {
        return JsonHelper.loop(data, ListingContact::fromApi);
    }

    /**
     * Reads type, value, country and group in the order writeToParcel writes them. Inserting a
     * field on only one side would shift every string that follows.
     */
    protected ListingContact(Parcel in) {
        mType = in.readString();
        mValue = in.readString();
        mCountry = in.readString();
        mGroup = in.readString();
    }

    public static final Creator<ListingContact> CREATOR = new Creator<ListingContact>() {
        @Override
        public ListingContact createFromParcel(Parcel in) {
            return new ListingContact(in);
        }

        @Override
        public ListingContact[] newArray(int size) {
            return new ListingContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mValue);
        dest.writeString(mCountry);
        dest.writeString(mGroup);
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getValue() {
        return mValue;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return "ListingContact{" +
                "mType='" + mType + '\'' +
                ", mValue='" + mValue + '\'' +
                ", mCountry='" + mCountry + '\'' +
                ", mGroup='" + mGroup + '\'' +
                '}';
    }
}
