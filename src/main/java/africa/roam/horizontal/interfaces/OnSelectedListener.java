package africa.roam.horizontal.interfaces;

import africa.roam.horizontal.objects.lookups.FieldSelectOption;

/**
 * Told of the option picked in a select field.
 */
public interface OnSelectedListener {
    void itemSelected(FieldSelectOption fieldSelectOption);
}
