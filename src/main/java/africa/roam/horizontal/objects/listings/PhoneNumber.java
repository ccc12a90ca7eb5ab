/*
 * Holds one phone number for a listing, read from the "value" key of an API object, and passes it
 * between screens as a Parcelable. fromApi builds a single number from an object or a list from an
 * array. The parcel holds only the number string.
 */
package africa.roam.horizontal.objects.listings;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A phone number to call about a listing, read from the listing's contacts.phone entries.
 */
public class PhoneNumber implements Parcelable {

    private String mNumber;

    public PhoneNumber() {
    }

    public static PhoneNumber fromApi(JSONObject jsonObject) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(new JsonHelper(jsonObject).getString("value"));
        return phoneNumber;
    }

    public static ArrayList<PhoneNumber> fromApi(JSONArray data) {
        // JsonHelper.loop runs each entry of the array through the single-object fromApi above.
        return JsonHelper.loop(data, PhoneNumber::fromApi);
    }

    protected PhoneNumber(Parcel in) {
        // Reads back the one string writeToParcel writes. If a field is added, both methods must
        // read and write it in the same order.
        mNumber = in.readString();
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is allowed here, and the parcel constructor reads it back as null.
        dest.writeString(mNumber);
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    @Override
    public String toString() {
        return "PhoneNumber{" +
                "mNumber='" + mNumber + '\'' +
                '}';
    }
}
