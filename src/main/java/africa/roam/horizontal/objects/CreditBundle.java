/*
 * Describes a purchasable pack of credits, with its id, price, number of credits and savings,
 * parsed from API JSON and passed between Android components as a Parcelable. fromApi(JSONArray)
 * hands JsonHelper.loop a method reference to fromApi(JSONObject), which reads every field by its
 * JSON key. The Parcel constructor and readFromParcel both read the fields in the order
 * writeToParcel writes them: int, float, long, float, float.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditBundle implements Parcelable {
    private int mId;
    private float mPrice;
    private long mCredits;
    private float mSavingCredit;
    private float mSavingPercent;

    @SuppressWarnings("unused")
    public CreditBundle() {

    }

    public static ArrayList<CreditBundle> fromApi(JSONArray bundlesData) {
        return JsonHelper.loop(bundlesData, CreditBundle::fromApi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel. It must read id, price, credits, credit savings
     * and percent savings in writeToParcel's order, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.mId = source.readInt();
        this.mPrice = source.readFloat();
        this.mCredits = source.readLong();
        this.mSavingCredit = source.readFloat();
        this.mSavingPercent = source.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeFloat(this.mPrice);
        dest.writeLong(this.mCredits);
        dest.writeFloat(this.mSavingCredit);
        dest.writeFloat(this.mSavingPercent);
    }

    /**
     * Used by CREATOR and mirrors readFromParcel, so a change to the field order must be made in
     * writeToParcel and in both readers.
     */
    protected CreditBundle(Parcel in) {
        this.mId = in.readInt();
        this.mPrice = in.readFloat();
        this.mCredits = in.readLong();
        this.mSavingCredit = in.readFloat();
        this.mSavingPercent = in.readFloat();
    }

    public static final Parcelable.Creator<CreditBundle> CREATOR = new Parcelable.Creator<CreditBundle>() {
        @Override
        public CreditBundle createFromParcel(Parcel source) {
            return new CreditBundle(source);
        }

        @Override
        public CreditBundle[] newArray(int size) {
            return new CreditBundle[size];
        }
    };

    public static CreditBundle fromApi(JSONObject bundleData) {
        // Credits are read as a long and savings and price as floats, matching the field types and
        // the order used by the Parcel code.
        JsonHelper creditData = new JsonHelper(bundleData);
        CreditBundle credit = new CreditBundle();
        credit.setId(creditData.getInt("id"));
        credit.setCredits(creditData.getLong("credits"));
        credit.setPrice(creditData.getFloat("price"));
        credit.setSavingCredit(creditData.getFloat("credit_savings"));
        credit.setSavingPercent(creditData.getFloat("percent_savings"));
        return credit;
    }

    public long getCredits() {
        return mCredits;
    }

    public int getId() {
        return mId;
    }

    /**
     * The cast drops any fraction toward zero, so a stored price of 49.99 is returned as 49;
     * toString still shows the full float.
     */
    public int getPrice() {
        return (int) mPrice;
    }

    public float getSavingCredit() {
        return mSavingCredit;
    }

    public float getSavingPercent() {
        return mSavingPercent;
    }

    public void setCredits(long credits) {
        mCredits = credits;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setPrice(float price) {
        mPrice = price;
    }

    public void setSavingCredit(float savingCredit) {
        mSavingCredit = savingCredit;
    }

    public void setSavingPercent(float savingPercent) {
        mSavingPercent = savingPercent;
    }

    @Override
    public String toString() {
        return "CreditBundle{" +
                "mId=" + mId +
                ", mPrice=" + mPrice +
                ", mCredits=" + mCredits +
                ", mSavingCredit=" + mSavingCredit +
                ", mSavingPercent=" + mSavingPercent +
                '}';
    }
}
