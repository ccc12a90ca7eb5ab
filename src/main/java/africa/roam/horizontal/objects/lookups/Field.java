/*
 * Models one dynamic form field read from API JSON, along with the state that all its typed
 * subclasses share. fromApi(JSONObject) first fills a plain Field with the shared attributes. It
 * then picks a subclass by the type string, moves the shared attributes over with copy and adds
 * the keys specific to that type. fromApi(JSONArray) parses a whole list and then links select
 * fields that point at each other through depends_on. Per-instance extras, such as the default
 * value, live in a lazily created map that clone duplicates; the nested Value holds an entered
 * value, and Type maps server type strings to constants.
 */
package africa.roam.horizontal.objects.lookups;

import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.NumberUnit;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.utils.StringUtils;
import africa.roam.networking.JsonHelper;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses override getType and the three-argument getViewHelper. The base returns UNKNOWN and
 * no view helper, so a plain Field is what fromApi returns for types that have no case there, such
 * as PASSWORD or NUMBER_RANGE.
 */
public class Field implements Cloneable {
    /**
     * The non-greedy group captures the text inside each {...} placeholder separately, so
     * "{a}-{b}" matches a and b instead of one match spanning both.
     */
    private static final String AUTO_POPULATE_TEMPLATE_REGEX = "\\{(.*?)\\}";
    /**
     * Extras key under which setDefault and setDefaultValue store the default and getDefaultValue
     * reads it.
     */
    public static final String EXTRA_DEFAULT_VALUE = "default_value";
    private static final String TAG = "Field";
    private boolean mActiveEditable;
    private boolean mAutoGenerate;
    private ArrayList<String> mAutoGenerateFields;
    private String mAutoGenerateTemplate;
    private String mDependsOn;
    private boolean mDisplay;
    private boolean mEditable;
    private HashMap<String, Object> mExtras;
    private String mIconColor;
    private String mIconName;
    private String mId;
    private String mKey;
    private String mLabel;
    private String mName;
    private long mOldId;
    private boolean mQuickFilter;
    private boolean mQuickPost;
    private HashMap<String, Object> mRenderHints;
    private boolean mRequired;
    /**
     * copy does not transfer mShowIcon, mStyle or mShowChildOnSelect, so a field built by copy
     * keeps these initial values.
     */
    private boolean mShowIcon = true;
    private boolean mIncludeMarginTop = true;
    private Style mStyle = Style.INPUT;
    private boolean mShowChildOnSelect = true;
    /**
     * Set from the overridable getType while the object is constructed, so each subclass records
     * its own constant; toString reads it.
     */
    private Type mType = getType();

    /**
     * Parses every element, then links dependent selects. For example, if field B has depends_on
     * "A", the map holds A→B. When the second loop reaches the field whose id is A and both are
     * SELECT, A receives B's id as its child node key and B's group as its children field key.
     */
    public static ArrayList<Field> fromApi(JSONArray fields) {
        ArrayList<Field> allFields = JsonHelper.loop(fields, Field::fromApi);
        HashMap<String, Field> dependencyGroupFields = new HashMap<>();

        for (Field field : allFields) {
            if (!TextUtils.isEmpty(field.getDependsOn())) {
                // Keyed by the depended-on id, so when several fields depend on the same id, the
                // last one in list order wins.
                dependencyGroupFields.put(field.getDependsOn(), field);
            }
        }

        if (!dependencyGroupFields.isEmpty()) {
            for (Field field : allFields) {
                if (dependencyGroupFields.containsKey(field.getId())) {
                    // The casts below rely on only select fields reporting Type.SELECT. Other
                    // subclasses never reach the map, because copy drops depends_on and only the
                    // SELECT branch of fromApi sets it again. Plain Field results keep it but
                    // report UNKNOWN and are filtered out here.
                    if (dependencyGroupFields.get(field.getId()).getType() == Type.SELECT &&
                            field.getType() == Type.SELECT) {

                        FieldSelect parent = (FieldSelect) dependencyGroupFields.get(field.getId());
                        FieldSelect child = (FieldSelect) field;

                        child.setChildNodeKey(parent.getId());
                        child.setChildrenFieldKey(parent.getGroup());

                        allFields.set(allFields.indexOf(field), child);
                    }
                }
            }
        }
        return allFields;
    }

    /**
     * The map is created on first use; putting an existing key replaces its value.
     */
    public void addExtra(String key, Object value) {
        if (mExtras == null) {
            mExtras = new HashMap<>();
        }

        mExtras.put(key, value);
    }

    /**
     * Moves the shared attributes from a parsed base Field onto a fresh subclass instance. Render
     * hints and the auto-generate id list are passed by reference, not duplicated. depends_on,
     * extras, style, icon visibility and the show-child flag are not carried.
     */
    public void copy(Field from) {
        setOldId(from.getOldId());
        setId(from.getId());
        setRequired(from.isRequired());
        setDisplay(from.isDisplay());
        setName(from.getName());
        setLabel(from.getLabelOptions());
        setIconName(from.getIconName());
        setIconColor(from.getIconColor());
        setKey(from.getKey());
        setRenderHints(from.getRenderHints());
        setEditable(from.isEditable());
        setActiveEditable(from.isActiveEditable());
        setQuickPost(from.isQuickPost());
        setQuickFilter(from.isQuickFilter());
        setIncludeMarginTop(from.shouldIncludeMarginTop());
        setAutoGenerate(from.isAutoGenerate());
        setAutoGenerateTemplate(from.getAutoGenerateTemplate());
        setAutoGenerateFields(from.getAutoGenerateFieldIds());
    }

    /**
     * A default that is not a String yields an empty string, not its text; for example, a stored
     * Integer 5 gives "".
     */
    public String getDefaultValueAsString() {
        Object value = getDefaultValue();
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return "";
    }

    /**
     * The cast is unchecked, so a mismatch between T and the stored value surfaces as
     * ClassCastException where the caller uses the result. A missing map or key gives null.
     */
    public <T extends Object> T getExtra(String key) {
        if (mExtras != null && mExtras.containsKey(key)) {
            return (T) mExtras.get(key);
        }
        return null;
    }

    /**
     * Reads the premiumOnly render hint. A missing hint gives false, and so does a non-Boolean
     * value, after it is logged.
     */
    public boolean isPremium() {
        if (mRenderHints != null && !mRenderHints.isEmpty() && mRenderHints.containsKey("premiumOnly")) {
            try {
                return (Boolean) mRenderHints.get("premiumOnly");
            } catch (ClassCastException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Looks up this field's name in the supplied map; when there is no matching entry, any earlier
     * default is kept.
     */
    public void setDefault(HashMap<String, Object> values) {
        if (values != null && values.containsKey(mName)) {
            addExtra(EXTRA_DEFAULT_VALUE, values.get(mName));
        }
    }

    /**
     * Widens the string map to objects and routes it through setDefault, so a subclass override of
     * setDefault also handles string defaults.
     */
    public final void setDefaultStrings(HashMap<String, String> strings) {
        if (strings != null) {
            HashMap<String, Object> values = new HashMap<>();
            for (Map.Entry<String, String> entry : strings.entrySet()) {
                values.put(entry.getKey().toString(), entry.getValue());
            }
            setDefault(values);
        }
    }

    public boolean showIcon() {
        return mShowIcon;
    }

    @Override
    public Field clone() throws CloneNotSupportedException {
        Field clone = (Field) super.clone();

        clone.setType(getType());

        if (mExtras != null) {
            clone.setExtras(new HashMap<>(mExtras));
        }

        return clone;
    }

    public void showIcon(boolean showIcon) {
        mShowIcon = showIcon;
    }

    /**
     * Builds a typed field from one JSON object. The shared attributes go onto a temporary plain
     * Field, and each type case copies them onto its subclass.
     */
    public static Field fromApi(JSONObject json) {
        Field field = new Field();
        JsonHelper helper = new JsonHelper(json);

        JsonHelper appIconHelper = new JsonHelper(helper.getObject("appIcon"));
        JsonHelper autoGenerateHelper = new JsonHelper(helper.getObject("autoGenerate"));

        Type fieldType = Type.fromApi(helper.getString("type"));
        String fieldId = helper.getString("id");

        // This id is treated as a mobile number whatever type the API sends.
        if ("entity-contacts".equals(fieldId)) {
            fieldType = Type.MOBILE_NUMBER;
        }

        field.setDisplay(helper.getBoolean("display"));
        field.setName(helper.getString("name"));
        field.setRequired(helper.getBoolean("required"));
        field.setId(fieldId);
        field.setOldId(helper.getLong("old_id"));
        field.setLabel(helper.getString("label"));
        // A missing icon name becomes an empty string. Missing editable and activeEditable default
        // to true, and quickPost and quick_filter default to false.
        field.setIconName(appIconHelper.getString("name", ""));
        field.setIconColor(appIconHelper.getString("color"));
        field.setRenderHints(helper.getHashMap("renderHints"));
        field.setEditable(helper.getBoolean("editable", true));
        field.setActiveEditable(helper.getBoolean("activeEditable", true));
        field.setQuickPost(helper.getBoolean("quickPost", false));
        field.setQuickFilter(helper.getBoolean("quick_filter", false));
        field.setDependsOn(helper.getString("depends_on"));

        // Auto-generate settings come from the nested autoGenerate object, whose own autoGenerate
        // flag decides whether the template is read.
        field.setAutoGenerate(autoGenerateHelper.getBoolean("autoGenerate", false));

        if (field.isAutoGenerate()) {
            String autoGenerateTemplate = autoGenerateHelper.getString("template");
            field.setAutoGenerateTemplate(autoGenerateTemplate);
            // The placeholder names found with the brace pattern are stored as the auto-generate
            // field list.
            field.setAutoGenerateFields(StringUtils.getWithTemplate(autoGenerateTemplate, AUTO_POPULATE_TEMPLATE_REGEX));
        }

        // Types with no case here (UNKNOWN, PASSWORD, NUMBER_RANGE, YEAR_RANGE) fall through and
        // return the plain Field.
        switch (fieldType) {
            case TEXT:
                FieldText text = new FieldText();
                text.copy(field);
                return text;
            case TEXTAREA:
                FieldTextArea textArea = new FieldTextArea();
                textArea.copy(field);
                textArea.setMax(helper.getInt("max"));
                return textArea;
            case NUMBER:
            case NUMBER_FLOAT:
            case NUMBER_INT:
                FieldNumber number = new FieldNumber();
                number.copy(field);
                number.setMin(helper.getLong("min"));
                number.setMax(helper.getLong("max"));
                number.setStep(helper.getInt("step"));
                number.setDirection(FieldNumber.Direction.fromApi(helper.getString("dir")));
                number.setUnit(NumberUnit.fromApi(helper.getString("unit"), helper.getString("unit_position")));
                number.setFormats(FieldNumber.Format.fromApi(helper.getStringList("format")));
                // NUMBER takes its decimal setting from is_decimal, while int fixes it to false
                // and float fixes it to true.
                if (fieldType == Type.NUMBER) {
                    number.setDecimal(helper.getBoolean("is_decimal"));
                } else if (fieldType == Type.NUMBER_FLOAT) {
                    number.setDecimal(true);
                } else if (fieldType == Type.NUMBER_INT) {
                    number.setDecimal(false);
                }
                return number;
            case SELECT:
                FieldSelect select = new FieldSelect();
                select.copy(field);
                select.setDefaultOption(helper.getString("default_option"));
                select.setOptions(
                        FieldSelectOption.fromApi(
                                helper.getHashMap("options"),
                                helper.getHashMap("slugs"),
                                helper.getHashMap("icons")
                        )
                );
                select.setMultiple(helper.getBoolean("multiple"));
                select.setOtherFieldKey(helper.getString("other"));
                select.setOtherFieldValue(helper.getString("otherValue"));
                select.setGroup(helper.getString("group"));
                // Set again because copy does not carry depends_on; fromApi(JSONArray) needs it to
                // link selects.
                select.setDependsOn(helper.getString("depends_on"));
                return select;
            case CHECKBOX:
                FieldCheckbox checkbox = new FieldCheckbox();
                checkbox.copy(field);
                return checkbox;
            case FILE:
                FieldFile file = new FieldFile();
                file.copy(field);
                file.setAllowedExtensions(helper.getStringList("ext"));
                return file;
            // Also reached for the entity-contacts id, whatever its declared type.
            case MOBILE_NUMBER:
                FieldPhoneNumber mobileNumber = new FieldPhoneNumber();
                mobileNumber.copy(field);
                mobileNumber.setMax(helper.getInt("max"));
                mobileNumber.setMin(helper.getInt("min"));
                return mobileNumber;
            case TIME:
                FieldTime time = new FieldTime();
                time.copy(field);
                time.setDefault(helper.getString("default"));
                return time;
            case DATE:
                FieldDate date = new FieldDate();
                date.copy(field);
                return date;
            case SELECT_TREE:
                FieldSelectTree tree = new FieldSelectTree();
                tree.copy(field);
                tree.setDefaultOption(helper.getString("default_option"));
                tree.setOptions(FieldSelectTreeOption.fromApi(helper.getArray("options")));
                return tree;
        }
        return field;
    }

    /**
     * Used only by clone, to give the copy its own extras map.
     */
    private void setExtras(HashMap<String, Object> extras) {
        mExtras = extras;
    }

    private void setType(Type type) {
        mType = type;
    }

    public ArrayList<String> getAutoGenerateFieldIds() {
        return mAutoGenerateFields;
    }

    public String getAutoGenerateTemplate() {
        return mAutoGenerateTemplate;
    }

    public Object getDefaultValue() {
        return getExtra(EXTRA_DEFAULT_VALUE);
    }

    public String getDependsOn() {
        return mDependsOn;
    }

    public String getIconColor() {
        return mIconColor;
    }

    public String getIconName() {
        return mIconName;
    }

    public String getId() {
        return mId;
    }

    public String getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getLabelOptions() {
        return mLabel;
    }

    public String getName() {
        return mName;
    }

    public long getOldId() {
        return mOldId;
    }

    public HashMap<String, Object> getRenderHints() {
        return mRenderHints;
    }

    public Style getStyle() {
        return mStyle;
    }

    /**
     * The base reports UNKNOWN, and each subclass returns its own constant.
     */
    public Type getType() {
        return Type.UNKNOWN;
    }

    /**
     * listingType is ignored; this overload forwards to the three-argument form, which subclasses
     * override.
     */
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, ListingType listingType,
                                   FieldView.Listener listener) {
        return getViewHelper(parent, isEditMode, listener);
    }

    /**
     * Returns null for a plain Field, so callers get no view for types without a subclass.
     */
    public FieldView getViewHelper(ViewGroup parent, boolean isEditMode, FieldView.Listener listener) {
        return null;
    }

    public boolean isActiveEditable() {
        return mActiveEditable;
    }

    public boolean isAutoGenerate() {
        return mAutoGenerate;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public boolean isQuickFilter() {
        return mQuickFilter;
    }

    public boolean isQuickPost() {
        return mQuickPost;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public boolean isShowChildOnSelect() {
        return mShowChildOnSelect;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public Field setActiveEditable(boolean activeEditable) {
        mActiveEditable = activeEditable;
        return this;
    }

    public void setAutoGenerate(boolean autoGenerate) {
        mAutoGenerate = autoGenerate;
    }

    public void setAutoGenerateFields(ArrayList<String> autoGenerateFields) {
        mAutoGenerateFields = autoGenerateFields;
    }

    public void setAutoGenerateTemplate(String autoGenerateTemplate) {
        mAutoGenerateTemplate = autoGenerateTemplate;
    }

    public void setDefaultValue(Object value) {
        addExtra(EXTRA_DEFAULT_VALUE, value);
    }

    public void setDependsOn(String dependsOn) {
        mDependsOn = dependsOn;
    }

    public void setDisplay(boolean display) {
        mDisplay = display;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setIconColor(String iconColor) {
        mIconColor = iconColor;
    }

    public void setIconName(String iconName) {
        mIconName = iconName;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIncludeMarginTop(boolean includeMarginTop) {
        mIncludeMarginTop = includeMarginTop;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOldId(long oldId) {
        mOldId = oldId;
    }

    public void setQuickFilter(boolean quickFilter) {
        mQuickFilter = quickFilter;
    }

    public void setQuickPost(boolean quickPost) {
        mQuickPost = quickPost;
    }

    public void setRenderHints(HashMap<String, Object> renderHints) {
        mRenderHints = renderHints;
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    public void setShowChildOnSelect(boolean showChildOnSelect) {
        mShowChildOnSelect = showChildOnSelect;
    }

    public void setStyle(Style style) {
        mStyle = style;
    }

    public boolean shouldIncludeMarginTop() {
        return mIncludeMarginTop;
    }

    @Override
    public String toString() {
        return "Field{" +
                "mDisplay=" + mDisplay +
                ", mRequired=" + mRequired +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mOldId=" + mOldId +
                ", mLabel=" + mLabel +
                ", mIconName=" + mIconName +
                ", mIconColor=" + mIconColor +
                ", mType=" + mType +
                ", mKey='" + mKey + '\'' +
                ", mExtras=" + mExtras +
                ", mAutoGenerateTemplate=" + mAutoGenerateTemplate +
                ", mAutoGenerate=" + mAutoGenerate +
                '}';
    }

    /**
     * Holds a value entered for a field, with its key, its type and its own lazily created extras.
     */
    public static class Value {
        public static final String IN_MULTI_SELECT_FIELD = "in_multi_select_field";
        private HashMap<String, Object> mExtras;
        private String mKey;
        private Type mType;
        private Object mValue;

        public void addExtra(String key, Object value) {
            if (mExtras == null) {
                mExtras = new HashMap<>();
            }
            mExtras.put(key, value);
        }

        public boolean hasExtra(String key) {
            if (mExtras == null) {
                return false;
            }
            return mExtras.containsKey(key);
        }

        /**
         * Throws NullPointerException if no extra was ever added, so check hasExtra first.
         */
        public Object getExtra(String key) {
            return mExtras.get(key);
        }

        public HashMap<String, Object> getExtras() {
            return mExtras;
        }

        public String getKey() {
            return mKey;
        }

        public Type getType() {
            return mType;
        }

        public Object getValue() {
            return mValue;
        }

        /**
         * Only a null value counts as absent.
         */
        public boolean hasValue() {
            return mValue != null;
        }

        public void setExtras(HashMap<String, Object> extras) {
            mExtras = extras;
        }

        public void setKey(String key) {
            mKey = key;
        }

        public void setType(Type type) {
            mType = type;
        }

        public void setValue(Object value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "mType=" + mType +
                    ", mKey='" + mKey + '\'' +
                    ", mValue=" + mValue +
                    ", mExtras=" + mExtras +
                    '}';
        }
    }

    public enum Style {INPUT, CHIP}

    public enum Type {
        UNKNOWN("", false),
        MOBILE_NUMBER("mobile_number", false),
        PASSWORD("password", false),
        TEXT("text", true),
        TEXTAREA("textarea", true),
        NUMBER("number", false),
        NUMBER_INT("int", false),
        NUMBER_FLOAT("float", false),
        SELECT("select", false),
        CHECKBOX("checkbox", false),
        NUMBER_RANGE("numberRange", false),
        YEAR_RANGE("yearRange", false),
        FILE("file", false),
        TIME("time", false),
        DATE("date", false),
        SELECT_TREE("select_tree", false);

        private String mServerString;
        private boolean mCanBeAutoGenerated;

        Type(String serverString, boolean canBeAutoGenerated) {
            mServerString = serverString;
            mCanBeAutoGenerated = canBeAutoGenerated;
        }

        /**
         * Matches the server string ignoring case. Unmatched or null text falls back to TEXT, not
         * UNKNOWN, so unrecognised types become text fields.
         */
        public static Type fromApi(String text) {
            for (Type type : Type.values()) {
                if (type.getServerString().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return TEXT;
        }

        @Deprecated
        public static Type fromServer(String text) {
            return fromApi(text);
        }

        public boolean getCanBeAutoGenerated() {
            return mCanBeAutoGenerated;
        }

        public String getServerString() {
            return mServerString;
        }
    }
}
