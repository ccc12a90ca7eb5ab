/*
 * Represents a credit count of one kind, parsed from the API and passed between Android components
 * as a Parcelable. fromApi reads the count, the id and the credit_type string, and Type.fromApiKey
 * turns that string into a constant. The title and colour shown by the horizontal selector both
 * come from that constant. Both parcel readers, the constructor and readFromParcel, mirror
 * writeToParcel field by field, and the type travels as its enum ordinal.
 */
package africa.roam.horizontal.objects.user;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.HorizontalSelector;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Credits implements Parcelable, HorizontalSelector.Item {

    private String mId;
    /**
     * setCreditType always stores a constant, because unknown keys map to UNKNOWN. The no-argument
     * and int constructors leave this null, and getTitle, getColorResId and getTitleResId need it
     * set first.
     */
    private Type mCreditType;
    private int mCredits;

    public Credits() {
    }

    public static Credits fromApi(JSONObject object) {
        final JsonHelper jsonHelper = new JsonHelper(object);
        final Credits credits = new Credits();

        credits.setCredits(jsonHelper.getInt("credits"));
        credits.setCreditType(jsonHelper.getString("credit_type"));
        credits.setId(jsonHelper.getString("id"));

        return credits;
    }

    public static ArrayList<Credits> fromApi(JSONArray array) {
        return JsonHelper.loop(array, Credits::fromApi);
    }

    // Methods

    @Override
    public String getTitle(Context context) {
        // Resolves the type's string resource against the given context.
        return context.getString(mCreditType.getTitleResId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        // Ordinal with -1 for null; both readers below decode it through Type.values().
        dest.writeInt(this.mCreditType == null ? -1 : this.mCreditType.ordinal());
        dest.writeInt(this.mCredits);
    }

    /**
     * Overwrites this existing instance from the parcel, reading in the order writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.mId = source.readString();
        int tmpMCreditType = source.readInt();
        this.mCreditType = tmpMCreditType == -1 ? null : Type.values()[tmpMCreditType];
        this.mCredits = source.readInt();
    }

    /**
     * Leaves id and type null; call setCreditType before using the title or colour getters.
     */
    public Credits(int credits) {
        setCredits(credits);
    }

    protected Credits(Parcel in) {
        this.mId = in.readString();
        int tmpMCreditType = in.readInt();
        this.mCreditType = tmpMCreditType == -1 ? null : Type.values()[tmpMCreditType];
        this.mCredits = in.readInt();
    }

    public static final Parcelable.Creator<Credits> CREATOR = new Parcelable.Creator<Credits>() {
        @Override
        public Credits createFromParcel(Parcel source) {
            return new Credits(source);
        }

        @Override
        public Credits[] newArray(int size) {
            return new Credits[size];
        }
    };

    // Getters

    public String getId() {
        return mId;
    }

    public Type getCreditType() {
        return mCreditType;
    }

    public int getCredits() {
        return mCredits;
    }

    @Override
    public int getColorResId() {
        return mCreditType.getColorResId();
    }

    // Setters

    public void setId(String id) {
        mId = id;
    }

    public void setCreditType(String creditType) {
        // Any string, null included, yields a constant, since fromApiKey falls back to UNKNOWN.
        mCreditType = Type.fromApiKey(creditType);
    }

    public void setCredits(int credits) {
        mCredits = credits;
    }

    @StringRes
    public int getTitleResId() {
        return mCreditType.getTitleResId();
    }

    @Override
    public String toString() {
        return "Credits{" +
                "mId='" + mId + '\'' +
                ", mCreditType='" + mCreditType + '\'' +
                ", mCredits=" + mCredits +
                '}';
    }

    /**
     * Maps the API credit_type strings to a title and a colour resource.
     */
    public enum Type {
        BOUGHT("bought", R.string.title_credit_type_bought, R.color.color_credit_bought),
        LISTING("listing", R.string.title_credit_type_listing, R.color.color_credit_listing),
        UPGRADE("upgrade", R.string.title_credit_type_upgrade, R.color.color_credit_upgrade),
        /**
         * Borrows BOUGHT's title and colour by reading the already built BOUGHT constant, so
         * UNKNOWN must stay declared after it.
         */
        UNKNOWN("", Type.BOUGHT.getTitleResId(), Type.BOUGHT.getColorResId());

        private String mApiKey;

        @StringRes
        private int mTitleResId;

        @ColorRes
        private int mColorResId;

        Type(String apiTitle,
             @StringRes int titleResId,
             @ColorRes int colorResId) {
            mApiKey = apiTitle;
            mTitleResId = titleResId;
            mColorResId = colorResId;
        }

        /**
         * Case-sensitive exact match over every constant: "listing" gives LISTING, while "Listing"
         * gives UNKNOWN.
         */
        public static Type fromApiKey(String apiKey) {
            for (Type type : Type.values()) {
                if (type.getApiKey().equals(apiKey)) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public String getApiKey() {
            return mApiKey;
        }

        public int getColorResId() {
            return mColorResId;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }
}
