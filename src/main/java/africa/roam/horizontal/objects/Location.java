/*
 * Carries a location's area name, region slug, location slug and id, all as strings. fromApi reads
 * them from API JSON, and instances are passed between components as a Parcelable.
 */
package africa.roam.horizontal.objects;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Location implements Parcelable {

    /**
     * Empty constructor for fromApi, which fills the fields through setters.
     */
    public Location() {
    }

    private String mArea;
    private String mRegionSlug;
    private String mLocationSlug;
    private String mId;

    public static Location fromApi(JSONObject jsonObject) {

        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        Location location = new Location();
        location.setArea(jsonHelper.getString("area"));
        location.setLocationSlug(jsonHelper.getString("location_slug"));
        location.setRegionSlug(jsonHelper.getString("region_slug"));
        // The id is read as a string rather than a number and is stored as it is.
        location.setId(jsonHelper.getString("location_id"));

        return location;
    }

    /**
     * Reads the area, region slug, location slug and id in that order to match writeToParcel. This
     * differs from the order in which fromApi sets them, which does not matter there.
     */
    protected Location(Parcel in) {
        mArea = in.readString();
        mRegionSlug = in.readString();
        mLocationSlug = in.readString();
        mId = in.readString();
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mArea);
        dest.writeString(mRegionSlug);
        dest.writeString(mLocationSlug);
        dest.writeString(mId);
    }

    public String getArea() {
        return mArea;
    }

    public String getId() {
        return mId;
    }

    public String getLocationSlug() {
        return mLocationSlug;
    }

    public String getRegionSlug() {
        return mRegionSlug;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLocationSlug(String locationSlug) {
        mLocationSlug = locationSlug;
    }

    public void setRegionSlug(String regionSlug) {
        mRegionSlug = regionSlug;
    }

    @Override
    public String toString() {
        // Wraps each value in quotes, so a null field prints as 'null'.
        return "Location{" +
                "mArea='" + mArea + '\'' +
                ", mRegionSlug='" + mRegionSlug + '\'' +
                ", mLocationSlug='" + mLocationSlug + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
