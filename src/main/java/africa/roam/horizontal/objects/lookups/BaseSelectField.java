/*
 * A select field that holds option entries, a map of default values keyed by field name, and a
 * default option title. Options and defaults can arrive in either order, because setOptions and
 * setDefault(map) both re-run the private setDefault, which passes this field's entry from the map
 * to setDefaultValue. getOptions(items) marks the options found in a given list, using selected
 * flags for multiple-choice fields and an accent background otherwise. clone copies each option so
 * that copies do not share option objects.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public abstract class BaseSelectField<T extends BaseFieldSelectOption> extends Field {
    private HashMap<String, Object> mDefaultsMap;
    private ArrayList<T> mOptions;
    private String mDefaultOption;
    /**
     * This does nothing until a map containing this field's name has been supplied.
     */
    private void setDefault() {
        if ((null != mDefaultsMap) && (mDefaultsMap.containsKey(getName()))) {
            setDefaultValue(mDefaultsMap.get(getName()));
        }
    }

    public void addOption(T option) {
        // The list is created lazily on the first add.
        if (null == mOptions) {
            mOptions = new ArrayList<>();
        }
        mOptions.add(option);
    }

    public ArrayList<T> getOptions() {
        return mOptions;
    }

    public String getTitleForOption(String value) {

        // The first option whose is() accepts the value supplies the title. If the value is "2"
        // and an option titled "Red" matches "2", the result is "Red". Without any match, the raw
        // value comes back unchanged.
        if ((null == mOptions) || (mOptions.isEmpty())) return value;

        for (T option : mOptions) {
            if (option.is(value)) {
                value = option.getTitle();
                break;
            }
        }

        return value;
    }

    public void setOptions(ArrayList<T> options) {
        this.mOptions = options;
        setDefault();
    }

    @Override
    public String toString() {
        return "BaseSelectField{" +
                "mDefaultOption=" + mDefaultOption +
                ", mOptions=" + mOptions +
                "} " + super.toString();
    }

    /**
     * Options must already be set. Membership is decided by items.contains, which relies on the
     * options' equals.
     */
    public ArrayList<T> getOptions(ArrayList<T> items) {
        if (null != items) {
            for (T option : mOptions) {
                if (items.contains(option)) {
                    if (isMultiple()) {
                        option.setSelected(true);
                    } else {
                        option.setBackgroundColourResId(R.color.colorAccent);
                    }
                } else {
                    if (isMultiple()) {
                        option.setSelected(false);
                    } else {
                        option.setBackgroundColourResId(0);
                    }
                }
            }
        } else {
            // A null list only clears backgrounds and leaves the selected flags as they are.
            for (T option : mOptions) {
                option.setBackgroundColourResId(0);
            }
        }

        return mOptions;
    }

    @Override
    public BaseSelectField clone() throws CloneNotSupportedException {
        BaseSelectField field = (BaseSelectField) super.clone();
        // A null option list stays null in the copy. Going through setOptions also re-applies the
        // defaults map to the copy.
        if (null != this.mOptions) {
            ArrayList<BaseFieldSelectOption> options = new ArrayList<>();
            for (T item : this.mOptions) {
                options.add(item.clone());
            }
            field.setOptions(options);
        }

        return field;
    }
    @Override
    public void setDefault(HashMap<String, Object> defaultMap) {
        // Defaults apply immediately if options are present, and again whenever setOptions is
        // called later.
        this.mDefaultsMap = defaultMap;
        setDefault();
    }

    public String getDefaultOptionTitle() {
        return mDefaultOption;
    }

    public HashMap<String, Object> getDefaultsMap() {
        return mDefaultsMap;
    }

    public boolean isMultiple() {
        // Subclasses return true so that getOptions(items) marks selections with flags instead of
        // background colour.
        return false;
    }

    public void setDefaultOption(String defaultOption) {
        this.mDefaultOption = defaultOption;
    }

    public void sortByTitle(String typical) {
        // This sorts the option list in place, and the options must already be set.
        Collections.sort(mOptions, new BaseFieldSelectOption.TitleComparator(typical));
    }

}
