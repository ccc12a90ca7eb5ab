/*
 * Models a time-limited deal that is parsed from a JSON API response and passed between Android
 * components as a Parcelable. The fromApi factories read JSON keys through JsonHelper. They turn
 * the status string into the nested Status enum and the start and end date strings into Date
 * values. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order, with -1 standing in for a null date or status.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class Deal implements Parcelable {

    /**
     * Empty constructor used by fromApi, which then fills every field through the setters; any
     * field left unset stays null or zero.
     */
    public Deal() {

    }

    /**
     * Each constant carries the exact string that the API sends in deal_status.
     */
    static enum Status {

        UNKNOWN(""),
        PENDING("pending"),
        ACTIVE("active"),
        CANCELLED("cancelled"),
        EXPIRED("expired");

        private String mApiKey;

        private Status(String apiKey) {
            mApiKey = apiKey;
        }

        /**
         * Matches each constant's key case-insensitively, so "Active" maps to ACTIVE; a null or
         * unrecognised string matches no key and falls through to UNKNOWN instead of throwing.
         */
        public static Status fromApi(String fromApi) {

            for (Status status : Status.values()) {

                if (status.getApiKey().equalsIgnoreCase(fromApi)) {

                    return status;
                }

            }

            return Status.UNKNOWN;
        }

        public String getApiKey() {
            return mApiKey;
        }
    }

    private long mId;

    private float mDiscountPercent;

    private String mPrice;

    private Date mStartDate;
    private Date mEndDate;

    private Status mStatus;

    /**
     * Converts each object in the array with the single-object fromApi below, and JsonHelper.loop
     * collects the results.
     */
    public static ArrayList<Deal> fromApi(JSONArray jsonArray) {

        return JsonHelper.loop(jsonArray, new JsonHelper.LoopListener<Deal>() {
            @Override
            public Deal getItem(JSONObject jsonObject) {
                return Deal.fromApi(jsonObject);
            }
        });
    }

    public static Deal fromApi(JSONObject jsonObject) {

        Deal deal = new Deal();

        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        deal.setId(jsonHelper.getLong("deal_id"));

        deal.setDiscountPercent(jsonHelper.getFloat("deal_discount"));

        deal.setPrice(jsonHelper.getString("deal_price_formatted"));

        deal.setStatus(Status.fromApi(jsonHelper.getString("deal_status")));

        // Start and end are parsed differently: the start keeps the parsed instant, while the end
        // is moved to the last second of its day.
        deal.setStartDate(jsonHelper.getString("deal_starts_at"));
        deal.setEndDate(jsonHelper.getString("deal_ends_at"));

        return deal;
    }

    /**
     * The string is parsed as a yyyy-MM-dd date in UTC, but the hour, minute and second are then
     * set on a Calendar in the device's default time zone. In a zone at UTC-5, for example,
     * midnight UTC is 19:00 of the previous local day, so the end becomes 23:59:59 of that
     * previous local day.
     */
    public void setEndDate(String dateString) {

        Date date = DateUtils.format(dateString, "yyyy-MM-dd", TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        setEndDate(calendar.getTime());
    }

    public void setStartDate(String dateString) {

        setStartDate(DateUtils.format(dateString, "yyyy-MM-dd", TimeZone.getTimeZone("UTC")));
    }

    /**
     * Status is restored by ordinal, so the Status constants must be in the same order on the
     * writing and the reading side.
     */
    protected Deal(Parcel in) {
        mId = in.readLong();
        mDiscountPercent = in.readFloat();
        mPrice = in.readString();
        long tmpMStartDate = in.readLong();
        mStartDate = tmpMStartDate == -1 ? null : new Date(tmpMStartDate);
        long tmpMEndDate = in.readLong();
        mEndDate = tmpMEndDate == -1 ? null : new Date(tmpMEndDate);
        int tmpMStatus = in.readInt();
        mStatus = tmpMStatus == -1 ? null : Status.values()[tmpMStatus];
    }

    public static final Creator<Deal> CREATOR = new Creator<Deal>() {
        @Override
        public Deal createFromParcel(Parcel in) {
            return new Deal(in);
        }

        @Override
        public Deal[] newArray(int size) {
            return new Deal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeFloat(mDiscountPercent);
        dest.writeString(mPrice);
        dest.writeLong(mStartDate != null ? mStartDate.getTime() : -1L);
        dest.writeLong(mEndDate != null ? mEndDate.getTime() : -1L);
        // Writes the ordinal rather than the API key; -1 marks a null status, which the Parcel
        // constructor turns back into null.
        dest.writeInt(mStatus == null ? -1 : mStatus.ordinal());
    }

    public float getDiscountPercent() {
        return mDiscountPercent;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public long getId() {
        return mId;
    }

    public String getPrice() {
        return mPrice;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setDiscountPercent(float discountPercent) {
        mDiscountPercent = discountPercent;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    @Override
    public String toString() {
        return "Deal{" +
                "mId=" + mId +
                ", mDiscountPercent=" + mDiscountPercent +
                ", mPrice=" + mPrice +
                ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate +
                ", mStatus=" + mStatus +
                '}';
    }
}
