/*
 * Pairs a title with a Category, built from API JSON and passed between Android components as a
 * Parcelable. fromApi(JSONArray) hands every array entry to fromApi(JSONObject), which reads the
 * "title" string and passes the nested "category" object to Category.fromApi. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package africa.roam.horizontal.objects;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorySuggestion implements Parcelable {
    private String mTitle;
    private Category mCategory;

    @SuppressWarnings("unused")
    public CategorySuggestion() {
    }

    /**
     * Wraps fromApi(JSONObject) in a LoopListener so JsonHelper.loop can turn the array into a
     * list, one suggestion per object.
     */
    public static ArrayList<CategorySuggestion> fromApi(JSONArray listData) {
        return JsonHelper.loop(listData, new JsonHelper.LoopListener<CategorySuggestion>() {
            @Override
            public CategorySuggestion getItem(JSONObject item) {
                return fromApi(item);
            }
        });
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written before category, and the Parcel constructor reads them back in exactly
        // this order; reordering either side puts values into the wrong fields.
        dest.writeString(this.mTitle);
        dest.writeParcelable(this.mCategory, flags);
    }

    protected CategorySuggestion(Parcel in) {
        this.mTitle = in.readString();
        // Category's class loader is passed so the nested Parcelable can be resolved when it is
        // read back.
        this.mCategory = in.readParcelable(Category.class.getClassLoader());
    }

    public static CategorySuggestion fromApi(JSONObject item) {
        JsonHelper helper = new JsonHelper(item);

        CategorySuggestion suggestion = new CategorySuggestion();
        suggestion.setTitle(helper.getString("title"));

        // Whatever getObject returns for the "category" key, including when the key is absent,
        // goes straight to Category.fromApi.
        Category category = Category.fromApi(helper.getObject("category"));
        suggestion.setCategory(category);

        return suggestion;
    }

    public static final Parcelable.Creator<CategorySuggestion> CREATOR = new Parcelable.Creator<CategorySuggestion>() {
        @Override
        public CategorySuggestion createFromParcel(Parcel source) {
            return new CategorySuggestion(source);
        }

        @Override
        public CategorySuggestion[] newArray(int size) {
            return new CategorySuggestion[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public Category getCategory() {
        return mCategory;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "CategorySuggestion{" +
                "mTitle='" + mTitle + '\'' +
                ", mCategory=" + mCategory +
                '}';
    }
}
