/*
 * Holds one lookup entry from the API, made of a group, slug and title plus links to a parent
 * slug, parent group and children group. It moves between JSON, Android Parcels and
 * FieldSelectOption. fromApi(JSONArray) maps each object through fromApi(JSONObject).
 * writeToParcel and the Parcel constructor must handle the six strings in the same order, and
 * CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.networking.JsonHelper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LookupOption implements Parcelable {

    private String mChildrenGroup;
    private String mGroup;
    private String mParentGroup;
    private String mParentSlug;
    private String mSlug;
    private String mTitle;

    /**
     * Used by fromApi(JSONObject), which fills every field through the setters afterwards.
     */
    public LookupOption() {

    }

    /**
     * The slug serves as both slug and id of the new option, so two entries with the same slug
     * give options with equal ids; the group and parent links are not carried over.
     */
    public FieldSelectOption asFieldSelectOption() {
        FieldSelectOption fieldSelectOption = new FieldSelectOption();
        fieldSelectOption.setTitle(mTitle);
        fieldSelectOption.setSlug(mSlug);
        fieldSelectOption.setId(mSlug);
        return fieldSelectOption;
    }

    /**
     * Keeps list order; an empty list gives an empty list, and a null list throws
     * NullPointerException in the loop.
     */
    public static ArrayList<FieldSelectOption> asFieldSelectOptions(ArrayList<LookupOption> lookupOptions) {
        ArrayList<FieldSelectOption> fieldSelectOptions = new ArrayList<>();
        for (LookupOption option : lookupOptions) {
            fieldSelectOptions.add(option.asFieldSelectOption());
        }
        return fieldSelectOptions;
    }

    public static ArrayList<LookupOption> fromApi(JSONArray array) {
        return JsonHelper.loop(array, new JsonHelper.LoopListener() {
            @Override
            public Object getItem(JSONObject object) {
                return LookupOption.fromApi(object);
            }
        });
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mGroup);
        dest.writeString(this.mSlug);
        dest.writeString(this.mTitle);
        dest.writeString(this.mParentSlug);
        dest.writeString(this.mParentGroup);
        dest.writeString(this.mChildrenGroup);
    }

    /**
     * Reached through CREATOR when Android rebuilds an option from a Parcel.
     */
    protected LookupOption(Parcel in) {
        this.mGroup = in.readString();
        this.mSlug = in.readString();
        this.mTitle = in.readString();
        this.mParentSlug = in.readString();
        this.mParentGroup = in.readString();
        this.mChildrenGroup = in.readString();
    }

    /**
     * Reads six string keys, three of them in snake_case, and stores each through its setter.
     */
    public static LookupOption fromApi(JSONObject object) {
        LookupOption option = new LookupOption();
        JsonHelper json = new JsonHelper(object);
        option.setGroup(json.getString("group"));
        option.setSlug(json.getString("slug"));
        option.setTitle(json.getString("title"));
        option.setParentSlug(json.getString("parent_slug"));
        option.setParentGroup(json.getString("parent_group"));
        option.setChildrenGroup(json.getString("children_group"));
        return option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChildrenGroup() {
        return mChildrenGroup;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getParentGroup() {
        return mParentGroup;
    }

    public String getParentSlug() {
        return mParentSlug;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setChildrenGroup(String childrenGroup) {
        mChildrenGroup = childrenGroup;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public void setParentGroup(String parentGroup) {
        mParentGroup = parentGroup;
    }

    public void setParentSlug(String parentSlug) {
        mParentSlug = parentSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "LookupOption{" +
                "mGroup='" + mGroup + '\'' +
                ", mSlug='" + mSlug + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mParentSlug='" + mParentSlug + '\'' +
                ", mParentGroup='" + mParentGroup + '\'' +
                ", mChildrenGroup='" + mChildrenGroup + '\'' +
                '}';
    }

    /**
     * createFromParcel rebuilds one option through the protected constructor, and newArray
     * supplies typed arrays for Parcel list handling.
     */
    public static final Creator<LookupOption> CREATOR = new Creator<LookupOption>() {
        @Override
        public LookupOption createFromParcel(Parcel source) {
            return new LookupOption(source);
        }

        @Override
        public LookupOption[] newArray(int size) {
            return new LookupOption[size];
        }
    };
}
