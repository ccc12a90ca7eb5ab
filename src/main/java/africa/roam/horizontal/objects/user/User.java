/*
 * Reads a user from the API JSON and passes it between screens as a Parcelable. On top of the
 * profile fields it holds credentials (basic auth, Facebook and Google tokens, a Firebase custom
 * token) and credits. fromApi fills only the profile fields, so a freshly parsed user has no auth
 * and 0 credits until the setters or generateBasicAuth add them. getAuth picks one authorization
 * header from whichever credential is set. The parcel constructor and writeToParcel must handle
 * the same fields in the same order, or every later field is read into the wrong place.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A user as the API sends it: the logged-in user (saved to user.json with Gson, together with the
 * auth, tokens and credits kept on the device) or the seller of a listing.
 */
public class User implements Parcelable {

    private String mId;
    private String mName;
    private String mUserName;
    private String mFirstName;
    private String mLastName;
    private String mSellerName;
    private String mEmail;
    private String mMobileNumber;
    private String mMobileNumberCountry;
    private String mAvatar;
    private String mLocationId;
    private String mLocationTitle;
    private String mDeliveryDetails;
    private boolean mIsDeliveryOffered;
    private boolean mIsMobileVerified;
    private boolean mIsEmailVerified;
    private boolean mHasVerifiedServices;
    private boolean mHasDevice;
    private Date mCreatedAt;
    /**
     * The full header value, "Basic " prefix included. getAuth returns it before any social token.
     */
    private String mBasicAuth;
    private String mFacebookToken;
    private String mGoogleToken;
    private String mFirebaseCustomToken;
    /**
     * Null until setCredits is called. getCredits and the parcel code both allow the null.
     */
    private Credits mCredits;

    public User() {
    }

    /**
     * A null object gives null. Delivery details and the delivery flag come from the
     * "properties" map, where only "yes" counts as offered.
     */
    public static User fromApi(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        JsonHelper helper = new JsonHelper(jsonObject);
        HashMap<String, Object> properties = helper.getHashMap("properties");

        User user = new User();
        user.mId = helper.getString("id");
        user.mName = helper.getString("name");
        user.mUserName = helper.getString("username");
        user.mFirstName = helper.getString("first_name");
        user.mLastName = helper.getString("last_name");
        user.mSellerName = helper.getString("seller_name");
        user.mEmail = helper.getString("email");
        user.mMobileNumber = helper.getString("mobile_number");
        user.mMobileNumberCountry = helper.getString("mobile_number_country");
        user.mAvatar = helper.getString("avatar");
        user.mLocationId = helper.getString("location_id");
        user.mLocationTitle = helper.getString("location_title");
        user.setMobileVerified(helper.getBoolean("is_mobile_verified"));
        user.setEmailVerified(helper.getBoolean("is_email_verified"));
        user.mHasVerifiedServices = helper.getBoolean("has_verified_services");
        user.mHasDevice = helper.getBoolean("has_device");
        // Parsed with the server date format. writeToParcel later stores it as epoch milliseconds.
        user.mCreatedAt = DateUtils.format(helper.getString("created_at"), DateUtils.DATE_FORMAT_SERVER);

        // With no "properties" map, the delivery details stay null and delivery offered stays
        // false.
        if (properties != null) {
            Object details = properties.get("delivery-details");
            // Any non-null value is kept as its toString, so a number in the map becomes text,
            // e.g. 5 becomes "5".
            user.mDeliveryDetails = details != null ? details.toString() : null;
            // Only the exact string "yes" counts. "Yes", a Boolean true or a missing key all give
            // false.
            user.mIsDeliveryOffered = "yes".equals(properties.get("delivery-offered"));
        }

        return user;
    }

    /**
     * Sets "Basic " + base64("<mobile number>:<password>") as the user's basic auth.
     */
    public static void generateBasicAuth(User user, String password) {
        // For mobile 0712345678 and password pw this gives "0712345678:pw" before encoding. A null
        // mobile number is formatted as the text "null".
        String credentials = String.format("%s:%s", user.getMobileNumber(), password);
        // NO_WRAP keeps the encoded text on one line with no trailing newline, which a header
        // value needs.
        user.setBasicAuth("Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
    }

    /**
     * The authorization header for this user: the basic auth, else "facebook <token>", else
     * "google <token>", else null.
     */
    public String getAuth() {
        // TextUtils.isEmpty treats null and "" alike, so an empty basic auth falls through to the
        // social tokens. Basic auth wins when several credentials are set.
        if (!TextUtils.isEmpty(mBasicAuth)) {
            return mBasicAuth;
        }

        if (!TextUtils.isEmpty(mFacebookToken)) {
            // The scheme word comes from LoginActivity.SocialLogins and is joined to the token by
            // a single space.
            return String.format("%s %s", LoginActivity.SocialLogins.FACEBOOK.getName(), mFacebookToken);
        }

        if (!TextUtils.isEmpty(mGoogleToken)) {
            return String.format("%s %s", LoginActivity.SocialLogins.GOOGLE.getName(), mGoogleToken);
        }

        return null;
    }

    /**
     * The number of credits, 0 before any are set.
     */
    public int getCredits() {
        return mCredits != null ? mCredits.getCredits() : 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mUserName = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mSellerName = in.readString();
        mEmail = in.readString();
        mMobileNumber = in.readString();
        mMobileNumberCountry = in.readString();
        mAvatar = in.readString();
        mLocationId = in.readString();
        mLocationTitle = in.readString();
        mDeliveryDetails = in.readString();
        // Booleans travel as single bytes, and any non-zero byte reads as true.
        mIsDeliveryOffered = in.readByte() != 0;
        mIsMobileVerified = in.readByte() != 0;
        mIsEmailVerified = in.readByte() != 0;
        mHasVerifiedServices = in.readByte() != 0;
        mHasDevice = in.readByte() != 0;
        long createdAt = in.readLong();
        // -1 is the value writeToParcel writes for a null date, so it turns back into null here.
        mCreatedAt = createdAt == -1 ? null : new Date(createdAt);
        mBasicAuth = in.readString();
        mFacebookToken = in.readString();
        mGoogleToken = in.readString();
        mFirebaseCustomToken = in.readString();
        // The Credits class loader is needed to rebuild the nested Parcelable. A null written by
        // writeParcelable reads back as null.
        mCredits = in.readParcelable(Credits.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mUserName);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mSellerName);
        dest.writeString(mEmail);
        dest.writeString(mMobileNumber);
        dest.writeString(mMobileNumberCountry);
        dest.writeString(mAvatar);
        dest.writeString(mLocationId);
        dest.writeString(mLocationTitle);
        dest.writeString(mDeliveryDetails);
        dest.writeByte(mIsDeliveryOffered ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsMobileVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(mIsEmailVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(mHasVerifiedServices ? (byte) 1 : (byte) 0);
        dest.writeByte(mHasDevice ? (byte) 1 : (byte) 0);
        // A null date is written as -1 because writeLong cannot carry null.
        dest.writeLong(mCreatedAt != null ? mCreatedAt.getTime() : -1);
        dest.writeString(mBasicAuth);
        dest.writeString(mFacebookToken);
        dest.writeString(mGoogleToken);
        dest.writeString(mFirebaseCustomToken);
        // writeParcelable accepts a null mCredits. The receiving side then gets a user whose
        // getCredits returns 0.
        dest.writeParcelable(mCredits, flags);
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBasicAuth() {
        return mBasicAuth;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public String getDeliveryDetails() {
        return mDeliveryDetails;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }

    public String getFirebaseCustomToken() {
        return mFirebaseCustomToken;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGoogleToken() {
        return mGoogleToken;
    }

    public String getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLocationId() {
        return mLocationId;
    }

    public String getLocationTitle() {
        return mLocationTitle;
    }

    public String getMobileNumber() {
        return mMobileNumber;
    }

    public String getMobileNumberCountry() {
        return mMobileNumberCountry;
    }

    public String getName() {
        return mName;
    }

    public String getSellerName() {
        return mSellerName;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean hasVerifiedServices() {
        return mHasVerifiedServices;
    }

    public boolean isDeliveryOffered() {
        return mIsDeliveryOffered;
    }

    public boolean isEmailVerified() {
        return mIsEmailVerified;
    }

    public boolean isHasDevice() {
        return mHasDevice;
    }

    public boolean isMobileVerified() {
        return mIsMobileVerified;
    }

    public void setBasicAuth(String basicAuth) {
        mBasicAuth = basicAuth;
    }

    public void setCredits(Credits credits) {
        mCredits = credits;
    }

    public void setEmailVerified(boolean emailVerified) {
        mIsEmailVerified = emailVerified;
    }

    public void setFacebookToken(String facebookToken) {
        mFacebookToken = facebookToken;
    }

    public void setFirebaseCustomToken(String firebaseCustomToken) {
        mFirebaseCustomToken = firebaseCustomToken;
    }

    public void setGoogleToken(String googleToken) {
        mGoogleToken = googleToken;
    }

    public void setMobileVerified(boolean mobileVerified) {
        mIsMobileVerified = mobileVerified;
    }

    /**
     * Leaves out the auth value, the social and Firebase tokens and the email, so printing a user
     * does not show its credentials.
     */
    @Override
    public String toString() {
        return "User{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mUserName='" + mUserName + '\'' +
                ", mMobileNumber='" + mMobileNumber + '\'' +
                ", mMobileNumberCountry='" + mMobileNumberCountry + '\'' +
                ", mIsMobileVerified=" + mIsMobileVerified +
                ", mIsEmailVerified=" + mIsEmailVerified +
                ", mCredits=" + mCredits +
                '}';
    }
}
