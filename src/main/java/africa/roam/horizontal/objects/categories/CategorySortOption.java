/*
 * Holds one sort choice for a category's listings: a display title and the slug that is sent as
 * the value of the sort filter. Options come from the API, or from the fixed list built in
 * getDefaultSortOptions. asFieldSelectOption turns an option into a FieldSelectOption whose
 * selected flag marks the slug in use. It is Parcelable, writing and reading the title first and
 * then the slug.
 */
package africa.roam.horizontal.objects.categories;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A way to sort a category's listings. The slug is the value of the "sort" filter.
 */
public class CategorySortOption implements Parcelable {

    private String mTitle;
    private String mSlug;

    public CategorySortOption() {
    }

    public CategorySortOption(String title, String slug) {
        mTitle = title;
        mSlug = slug;
    }

    public static CategorySortOption fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);
        return new CategorySortOption(jsonHelper.getString("title"), jsonHelper.getString("slug"));
    }

    public static ArrayList<CategorySortOption> fromApi(JSONArray data) {
        return JsonHelper.loop(data, CategorySortOption::fromApi);
    }

    /**
     * Used when no category is picked: newest first, then price up and down.
     */
    public static ArrayList<CategorySortOption> getDefaultSortOptions(Context context) {
        // The titles come from string resources in the user's language. The slugs are fixed
        // strings and do not change with the locale, and the list order is the order in which the
        // options appear.
        ArrayList<CategorySortOption> options = new ArrayList<>();
        options.add(new CategorySortOption(context.getString(R.string.sort_newest), "newest"));
        options.add(new CategorySortOption(context.getString(R.string.sort_price_lowest), "price-asc"));
        options.add(new CategorySortOption(context.getString(R.string.sort_price_highest), "price-desc"));
        return options;
    }

    /**
     * The option's id and slug are both this slug, and it is selected when the slug equals
     * selectedSlug.
     */
    public FieldSelectOption asFieldSelectOption(String selectedSlug) {
        FieldSelectOption option = new FieldSelectOption();
        option.setId(mSlug);
        option.setSlug(mSlug);
        option.setTitle(mTitle);
        // A null slug is never selected, even when selectedSlug is null as well. For example, slug
        // "price-asc" with selectedSlug "price-asc" gives true; with selectedSlug null or "newest"
        // it gives false.
        option.setSelected(mSlug != null && mSlug.equals(selectedSlug));
        return option;
    }

    /**
     * Reads the title and then the slug, the same order writeToParcel writes them. Swapping either
     * side would mix up the two strings.
     */
    protected CategorySortOption(Parcel in) {
        mTitle = in.readString();
        mSlug = in.readString();
    }

    public static final Creator<CategorySortOption> CREATOR = new Creator<CategorySortOption>() {
        @Override
        public CategorySortOption createFromParcel(Parcel in) {
            return new CategorySortOption(in);
        }

        @Override
        public CategorySortOption[] newArray(int size) {
            return new CategorySortOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSlug);
    }

    @Override
    public String toString() {
        return "CategorySortOption{" +
                "mTitle='" + mTitle + '\'' +
                ", mSlug='" + mSlug + '\'' +
                '}';
    }
}
