package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldPhoneNumber;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.utils.FieldUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class FieldViewHandler {

    /**
     * Placeholder format for auto-generate templates; for field id "title" it yields "{title}".
     */
    public static final String FIELD_REPLACEMENT_TEMPLATE = "{%1$s}";
    /**
     * HashMap iteration order is unspecified, so validation, value collection and activity-result
     * dispatch visit views in no fixed order.
     */
    private HashMap<String, FieldView> fieldViews = new HashMap<>();

    /**
     * Ids of fields whose values are built from other fields' values through a template.
     */
    private HashSet<String> autoGenerateIds = new HashSet<>();
    private ViewGroup viewGroup;
    private AppCompatActivity activity;
    private boolean ignoreRequired;
    private ListingType listingType;
    private Listener listener;
    /**
     * Unboxed in populateFields, so it must not be null.
     */
    private Boolean useActiveEditable;

    public FieldViewHandler(ViewGroup viewGroup, ArrayList<Field> fields, AppCompatActivity activity, ListingType listingType) {
        this(viewGroup, fields, activity, false, listingType);
    }

    public FieldViewHandler(ViewGroup viewGroup, ArrayList<Field> fields, AppCompatActivity activity, boolean ignoreRequired, ListingType listingType) {
        this(viewGroup, fields, activity, ignoreRequired, listingType, null, null, false);
    }

    public FieldViewHandler(ViewGroup viewGroup, ArrayList<Field> fields, AppCompatActivity activity, ListingType listingType, HashMap<String, Object> defaultValueMap) {
        this(viewGroup, fields, activity, false, listingType, defaultValueMap, null, false);
    }

    public FieldViewHandler(ViewGroup viewGroup, ArrayList<Field> fields, AppCompatActivity activity, ListingType listingType, HashMap<String, Object> defaultValueMap, Listener listener, boolean useActiveEditable) {
        this(viewGroup, fields, activity, false, listingType, defaultValueMap, listener, useActiveEditable);
    }

    public FieldViewHandler(ViewGroup viewGroup, ArrayList<Field> fields, AppCompatActivity activity, boolean ignoreRequired, ListingType listingType, HashMap<String, Object> defaultValueMap, Listener listener, Boolean useActiveEditable) {
        this.viewGroup = viewGroup;
        this.activity = activity;
        this.ignoreRequired = ignoreRequired;
        this.listingType = listingType;
        this.listener = listener;
        this.useActiveEditable = useActiveEditable;


        getAutoGenerateFields(fields);
        populateFields(fields, defaultValueMap);
    }

    /**
     * Null entries in the list are skipped.
     */
    public void getAutoGenerateFields(ArrayList<Field> fields){
        for (Field field : fields) {
            if (field != null && field.isAutoGenerate()) {
                autoGenerateIds.add(field.getId());
            }
        }
    }

    /**
     * Runs two passes because a select can refer to fields later in the list. The first pass
     * builds the id map and the exclusion lists, and the second links and adds views.
     * "phone-label" is always excluded because it is attached to phone number fields instead of
     * getting its own view. Exclusion matches on either id or name.
     */
    public void populateFields(ArrayList<Field> fields, HashMap<String, Object> defaultValueMap){
        ArrayList<String> removeKeys = new ArrayList<>();
        ArrayList<String> removeChildNodeKeys = new ArrayList<>();
        HashMap<String, Field> fieldsMap = new HashMap<>();
        removeKeys.add("phone-label");
        for (Field field : fields) {
            fieldsMap.put(field.getId(), field);
            if (field.getType() == Field.Type.SELECT) {
                FieldSelect fieldSelect = (FieldSelect) field;
                addIfNotEmpty(removeKeys, fieldSelect.getOtherFieldKey());
                addIfNotEmpty(removeChildNodeKeys, fieldSelect.getChildNodeKey());
            }
        }

        for (Field field : fields) {
            if (field.getType() == Field.Type.SELECT) {
                FieldSelect fieldSelect = (FieldSelect) field;
                fieldSelect.setOtherField(fieldsMap.get(fieldSelect.getOtherFieldKey()));
                fieldSelect.setChildField(fieldsMap.get(fieldSelect.getChildNodeKey()));
            }

            if(field instanceof FieldPhoneNumber){
                FieldPhoneNumber fieldPhoneNumber = (FieldPhoneNumber) field;
                fieldPhoneNumber.setNumberTypeField(fieldsMap.get("phone-label"));
            }

            // The defaults are applied before the view is built, so the view can read them when it
            // is created.
            if (defaultValueMap != null) {
                field.setDefault(defaultValueMap);
            }

            if (!removeKeys.contains(field.getId()) && !removeKeys.contains(field.getName())
                    && !removeChildNodeKeys.contains(field.getId()) && !removeChildNodeKeys.contains(field.getName())) {
                addField(field);
            }

            // The flag chooses which editability rule applies. A field that is not editable is
            // disabled when the defaults hold a non-empty value under its id. disableField skips
            // ids with no view, such as excluded fields.
            boolean activeEditable = this.useActiveEditable ? field.isActiveEditable() : field.isEditable();
            if(defaultValueMap != null && !activeEditable && defaultValueMap.get(field.getId()) != null && !TextUtils.isEmpty(defaultValueMap.get(field.getId()).toString())){
                disableField(field.getId());
            }

            // Disable phone number if available
            if(field.getName()!=null && (field.getName().equals("entity-contacts") && defaultValueMap != null && defaultValueMap.containsKey("mobile_number"))){
                disableField(field.getId());
            }

        }
    }


    /**
     * Converts all non-ignored values into a map through FieldUtils.
     */
    public HashMap<String, String> getValuesHashMap(){
        ArrayList<Field.Value> values = getValues();
        return FieldUtils.valuesToHashMap(values);
    }

    private void addIfNotEmpty(ArrayList<String> keys, String key) {
        if (!TextUtils.isEmpty(key)) {
            keys.add(key);
        }
    }

    public void disableField(String fieldId){
        if (fieldViews.containsKey(fieldId)){
            fieldViews.get(fieldId).disable();
        }
    }

    /**
     * Hides the view and drops its values from getValues and removeEmpty. The view stays in the
     * map.
     */
    public void ignoreField(String fieldId){
        setVisibility(fieldId, View.GONE);

        if (fieldViews.containsKey(fieldId)){
            fieldViews.get(fieldId).setIgnore(true);
        }
    }

    public void includeField(String fieldId){
        setVisibility(fieldId, View.VISIBLE);

        if (fieldViews.containsKey(fieldId)){
            fieldViews.get(fieldId).setIgnore(false);
        }
    }

    /**
     * Values built by getDefaultValue carry the API key, which is the field name unless
     * overridden, so each view's own values are checked and removal goes by field id.
     */
    public void removeEmpty(){
        ArrayList<String> emptyIds = new ArrayList<>();
        for (Map.Entry<String, FieldView> entry : fieldViews.entrySet()) {
            if (entry.getValue().isIgnore()) {
                continue;
            }
            ArrayList<Field.Value> values = entry.getValue().getValues();
            for (Field.Value value : values) {
                // A view with several empty values adds its id more than once; removing an id
                // twice is harmless.
                if (value.getValue().toString().isEmpty()){
                    emptyIds.add(entry.getKey());
                }
            }
        }
        // Removal happens after the loop, because removing from the map while iterating its entry
        // set would throw ConcurrentModificationException.
        for (String emptyId : emptyIds) {
            removeField(emptyId);
        }
    }

    /**
     * Keyed by the field's id, replacing any view already stored under that id. Unlike the Field
     * overload, this sets no fragment manager or activity.
     */
    public void addField(FieldView fieldView) {
        if (fieldView != null) {
            fieldViews.put(fieldView.getField().getId(), fieldView);
        }
    }

    public void addField(Field field){
        addField(field, false);
    }

    /**
     * Creating the view through getViewHelper already puts its layout in the container, per the
     * FieldView constructor. The fragment manager and activity are passed only to views that ask
     * for them.
     */
    public void addField(Field field, boolean isViewPersistant){
        FieldView fieldView = field.getViewHelper(viewGroup, ignoreRequired, listingType, listener);
        fieldView.setPersistant(isViewPersistant);

        if (fieldView.requiresFragmentManager()) {
            fieldView.setFragmentManager(activity.getSupportFragmentManager());
        }

        if (fieldView.requiresActivity()) {
            fieldView.setActivity(activity);
        }

        fieldViews.put(field.getId(), fieldView);
    }

    /**
     * Removes the view from the map only; its layout stays in the container.
     */
    public void removeField(String fieldId){
        fieldViews.remove(fieldId);
    }

    /**
     * Acts only when both the given field and its linked child are selects. The child's selections
     * are reset so they no longer depend on an earlier parent choice. If the child has no view,
     * nothing happens.
     */
    public void resetChildValues(FieldView fieldView) {
        FieldView childView;
        FieldSelectViewHelper childSelectView;
        if (fieldView.getField() instanceof FieldSelect) {
            if (((FieldSelect) fieldView.getField()).getChildField() instanceof FieldSelect) {

                childView = fieldViews.get((((FieldSelect) fieldView.getField()).getChildField()).getId());
                childSelectView = (FieldSelectViewHelper) childView;
                if (childSelectView != null) {
                    childSelectView.resetSelectedValues();
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are dispatched. Dispatch stops at the first view that reports it
     * handled the result, so at most one view consumes it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (resultCode == Activity.RESULT_OK) {
            Iterator<Map.Entry<String, FieldView>> it = fieldViews.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                handled = ((FieldView) entry.getValue()).onActivityResult(requestCode, resultCode, data);

                if (handled) {
                    break;
                }
            }
        }

        return handled;
    }

    /**
     * Only non-persistent views are taken out of the viewGroup; persistent views keep their
     * layouts and stay in the map. With clearPersistant true they keep their input; with false
     * their input is cleared.
     */
    public void clear(boolean clearPersistant) {
        // A new map is filled and swapped in, so the one being iterated is never modified.
        HashMap<String, FieldView> persistant = new HashMap<>();
        Iterator<Map.Entry<String, FieldView>> it = fieldViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            FieldView mFieldView = ((FieldView) entry.getValue());
            if (!mFieldView.isPersistant()) {
                mFieldView.remove(viewGroup);
                viewGroup.removeView(mFieldView.getView());
            } else {
                if (!clearPersistant) {
                    mFieldView.clear();
                }
                persistant.put(mFieldView.getField().getId(), mFieldView);
            }
        }

        fieldViews = persistant;
    }

    /**
     * Does not stop at the first failure, so every view runs its check and can show its own error.
     */
    public boolean isValid() {
        boolean isValid = true;
        for (Map.Entry<String, FieldView> fieldEntry : fieldViews.entrySet()) {


            if (!fieldEntry.getValue().isValid()) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Stops at the first view with input.
     */
    public boolean hasInput() {
        boolean hasInput = false;

        for (Map.Entry<String, FieldView> fieldEntry : fieldViews.entrySet()) {
            if (fieldEntry.getValue().hasInput()) {
                hasInput = true;
                break;
            }
        }
        return hasInput;
    }

    /**
     * Concatenates every non-ignored view's values into one list.
     */
    public ArrayList<Field.Value> getValues() {
        ArrayList<Field.Value> values = new ArrayList<>();
        Iterator<Map.Entry<String, FieldView>> it = fieldViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            FieldView fieldView = (FieldView) entry.getValue();

            if (!fieldView.isIgnore()){
                values.addAll(fieldView.getValues());
            }
        }
        return values;
    }

    /**
     * Unknown ids are ignored.
     */
    public void setVisibility(String fieldId, int visilibity) {
        if (fieldViews.containsKey(fieldId)) {
            fieldViews.get(fieldId).getView().setVisibility(visilibity);
        }
    }

    /**
     * Compares each view's field id and stops at the first match, setting the message on that view
     * only.
     */
    public void setErrorMessage(String fieldId, String message) {
        Iterator<Map.Entry<String, FieldView>> it = fieldViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            FieldView fieldView = (FieldView) entry.getValue();
            if (fieldView.getField().getId().equals(fieldId)) {
                fieldView.setError(message);
                break;
            }
        }
    }

    public void updateAutoGeneratedFields(String fieldId){
        if (!autoGenerateIds.isEmpty()) {
            for (String autoGenerateId : autoGenerateIds) {
                Field autoFieldGenerate = getFieldById(autoGenerateId);
                if (autoFieldGenerate != null && fieldViews.get(autoFieldGenerate.getId()) instanceof AutoGeneratedField) {
                    if (autoFieldGenerate.getType().getCanBeAutoGenerated()) {
                        String autoTemplate = autoFieldGenerate.getAutoGenerateTemplate();
                        if (autoTemplate != null) {
                            ArrayList<String> autoFieldIds = autoFieldGenerate.getAutoGenerateFieldIds();
                            if (autoFieldIds.contains(fieldId)) {
                                for (String fieldTemplateId : autoFieldIds){
                                    autoTemplate = autoTemplate.replace(String.format(FIELD_REPLACEMENT_TEMPLATE, fieldTemplateId), getReplacementValue(fieldTemplateId));
                                }
                                ((AutoGeneratedField) fieldViews.get(autoFieldGenerate.getId())).setTemplate(autoTemplate);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only fields that have a view in the map can be found; others give null.
     */
    public Field getFieldById(String fieldId){
        if (fieldViews.containsKey(fieldId)){
            return fieldViews.get(fieldId).getField();
        }
        return null;
    }

    /**
     * Gives an empty string when there is no view for the id, the view has no value string, or a
     * NullPointerException occurs while reading it.
     */
    public String getReplacementValue(String fieldId){
        String replacementString = "";
        if (fieldViews.containsKey(fieldId)){
            try{
                if (fieldViews.get(fieldId).getValueString() != null){
                    replacementString = fieldViews.get(fieldId).getValueString();
                }
            } catch (NullPointerException exception){

            }
        }
        return replacementString;
    }

    /**
     * Extends FieldView.Listener so the handler's listener can be passed directly to each view it
     * creates.
     */
    public interface Listener extends FieldView.Listener {}
}
