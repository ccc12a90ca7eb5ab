/*
 * Holds one filterable property of a category and the Field.Type that decides how its filter
 * works. It is read from the API, one at a time or as a list, and moves between Android components
 * as a Parcelable. The parcel constructor and writeToParcel have to read and write the same fields
 * in the same order, property first and then type.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A property a category can be filtered by, with the field type its filter uses.
 */
public class CategoryFilter implements Parcelable {

    private String mProperty;
    private Field.Type mType;

    public CategoryFilter() {
    }

    public static CategoryFilter fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        CategoryFilter filter = new CategoryFilter();
        filter.setProperty(jsonHelper.getString("property"));
        filter.setType(Field.Type.fromApi(jsonHelper.getString("type")));

        return filter;
    }

    public static ArrayList<CategoryFilter> fromApi(JSONArray data) {
        return JsonHelper.loop(data, CategoryFilter::fromApi);
    }

    protected CategoryFilter(Parcel in) {
        mProperty = in.readString();
        // The type travels as its enum ordinal, and -1 stands for null. Reordering or inserting
        // Field.Type constants changes what an already written value decodes to. Any value outside
        // the range other than -1 throws ArrayIndexOutOfBoundsException.
        int type = in.readInt();
        mType = type == -1 ? null : Field.Type.values()[type];
    }

    public static final Creator<CategoryFilter> CREATOR = new Creator<CategoryFilter>() {
        @Override
        public CategoryFilter createFromParcel(Parcel in) {
            return new CategoryFilter(in);
        }

        @Override
        public CategoryFilter[] newArray(int size) {
            return new CategoryFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProperty);
        // Writes -1 for a null type, so the constructor above can map it back to null. For
        // example, the third Field.Type constant is written as 2.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
    }

    public String getProperty() {
        return mProperty;
    }

    public Field.Type getType() {
        return mType;
    }

    public void setProperty(String property) {
        mProperty = property;
    }

    public void setType(Field.Type type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "CategoryFilter{" +
                "mProperty='" + mProperty + '\'' +
                ", mType=" + mType +
                '}';
    }
}
