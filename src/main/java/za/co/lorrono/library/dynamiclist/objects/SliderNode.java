package za.co.lorrono.library.dynamiclist.objects;

import android.content.Context;

import java.text.NumberFormat;

/**
 * One end of a {@link za.co.lorrono.library.dynamiclist.filteritem.SliderListItem}: the query key,
 * the limit of the range and the value selected by the user.
 */
public class SliderNode {

    private String key;
    private int value;
    private int selectedValue;

    public SliderNode(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * The selected value formatted for the context's locale.
     */
    public String getLabel(Context context) {
        return NumberFormat.getIntegerInstance(context.getResources().getConfiguration().locale).format(selectedValue);
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public int getValue() {
        return value;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }
}
