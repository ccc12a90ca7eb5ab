/*
 * Holds one enquiry about a listing as the API sends it. That covers its id, the listing id, a
 * title, the sender's name, email and mobile number, the message text, two date strings and a list
 * of CV files. fromApi reads one enquiry, and the array overload reads a list. The class is
 * Parcelable, so an enquiry and its CVs can travel in an Intent or Bundle. The parcel constructor
 * and writeToParcel must list the ten fields in the same order.
 */
package africa.roam.horizontal.objects.enquiries;

import africa.roam.horizontal.objects.File;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An enquiry sent about a listing: the sender's details, the message and any attached CVs. The
 * dates are kept as the display strings the API sends.
 */
public class Enquiry implements Parcelable {

    private long mId;
    private String mListingId;
    private String mTitle;
    private String mName;
    private String mEmail;
    private String mMobileNumber;
    private String mDescription;
    private String mUpdatedAt;
    private String mTimeDiff;
    private ArrayList<File> mCvs;

    public Enquiry() {
    }

    public static Enquiry fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        Enquiry enquiry = new Enquiry();
        enquiry.mId = jsonHelper.getLong("id");
        // Kept as a String, unlike the long id of the enquiry itself.
        enquiry.mListingId = jsonHelper.getString("listing_id");
        enquiry.mTitle = jsonHelper.getString("title");
        enquiry.mName = jsonHelper.getString("name");
        enquiry.mEmail = jsonHelper.getString("email");
        enquiry.mMobileNumber = jsonHelper.getString("mobile_number");
        // The API's "message" field is stored as the description, so getDescription returns the
        // enquiry's text.
        enquiry.mDescription = jsonHelper.getString("message");
        enquiry.mUpdatedAt = jsonHelper.getString("updated_at");
        enquiry.mTimeDiff = jsonHelper.getString("time_diff");
        // The CVs are read with File's CV-specific parser, fromCvApi, not with the general
        // File.fromApi.
        enquiry.mCvs = File.fromCvApi(jsonHelper.getArray("cvs"));

        return enquiry;
    }

    public static ArrayList<Enquiry> fromApi(JSONArray data) {
        return JsonHelper.loop(data, Enquiry::fromApi);
    }

    protected Enquiry(Parcel in) {
        mId = in.readLong();
        mListingId = in.readString();
        mTitle = in.readString();
        mName = in.readString();
        mEmail = in.readString();
        mMobileNumber = in.readString();
        mDescription = in.readString();
        mUpdatedAt = in.readString();
        mTimeDiff = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each File through
        // File.CREATOR. The list is read last because writeToParcel writes it last.
        mCvs = in.createTypedArrayList(File.CREATOR);
    }

    public static final Creator<Enquiry> CREATOR = new Creator<Enquiry>() {
        @Override
        public Enquiry createFromParcel(Parcel in) {
            return new Enquiry(in);
        }

        @Override
        public Enquiry[] newArray(int size) {
            return new Enquiry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mListingId);
        dest.writeString(mTitle);
        dest.writeString(mName);
        dest.writeString(mEmail);
        dest.writeString(mMobileNumber);
        dest.writeString(mDescription);
        dest.writeString(mUpdatedAt);
        dest.writeString(mTimeDiff);
        // writeTypedList records a null list as null, and createTypedArrayList in the constructor
        // gives null back for it.
        dest.writeTypedList(mCvs);
    }

    public ArrayList<File> getCvs() {
        return mCvs;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getEmail() {
        return mEmail;
    }

    public long getId() {
        return mId;
    }

    public String getListingId() {
        return mListingId;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getName() {
        return mName;
    }

    public String getTimeDiff() {
        return mTimeDiff;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    @Override
    public String toString() {
        // The email, mobile number, message and time diff are left out of this string.
        return "Enquiry{" +
                "mId=" + mId +
                ", mListingId='" + mListingId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mName='" + mName + '\'' +
                ", mUpdatedAt='" + mUpdatedAt + '\'' +
                ", mCvs=" + mCvs +
                '}';
    }
}
