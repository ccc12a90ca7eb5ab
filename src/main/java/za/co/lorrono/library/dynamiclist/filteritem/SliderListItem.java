/*
 * Models a two-thumb range slider between a min and a max SliderNode, split into ticks of
 * tickSpan. Each node's selected value is kept as an offset from the min node's value. Thumb
 * indices divide that offset by tickSpan, getValues adds the min value back, updateValues writes
 * indices back as offsets, and reset selects the full range.
 */
package za.co.lorrono.library.dynamiclist.filteritem;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;
import za.co.lorrono.library.dynamiclist.objects.SliderNode;

/**
 * This class presents a label and a double slider bar to the user.
 */
public class SliderListItem extends ListItem {

    private String title;
    private SliderNode minNode;
    private SliderNode maxNode;
    private int tickSpan;
    private int tickCount;


    /**
     * Leaves the nodes null and tickSpan 0, so setMin, setMax and setTickSpan must run before the
     * node or tick methods are used.
     */
    public SliderListItem() {
        super();
    }

    public SliderListItem(String aTitle, SliderNode aMinNode, SliderNode aMaxNode, int aSpan) {
        super();
        minNode = aMinNode;
        maxNode = aMaxNode;
        tickSpan = aSpan;
        title = aTitle;

        // tickCount is computed only here; the setters do not recompute it.
        computeTickCount();
    }

    private void computeTickCount() {

        int range = maxNode.getValue() - minNode.getValue();
        // Example: values 0 and 100 with span 25 give (100 + 25) / 25 = 5 ticks; anything below 2
        // is raised to 2.
        tickCount = Math.max((range + tickSpan) / tickSpan , 2);
    }

    @Override
    public String getComparatorString() {
        return title;
    }

    public int getLeftThumbIndex() {
        return thumbIndex(minNode.getSelectedValue(), 0);
    }

    public SliderNode getMax() {
        return maxNode;
    }

    public String getMaxLabel(Context context) {
        return maxNode.getLabel(context);
    }

    public SliderNode getMin() {
        return minNode;
    }

    public String getMinLabel(Context context) {
        return minNode.getLabel(context);
    }

    public int getRightThumbIndex() {
        // A non-positive max selection falls back to -1.
        return thumbIndex(maxNode.getSelectedValue(), -1);
    }

    @Override
    public String getSearchableText() {
        return title;
    }

    public int getTickCount() {
        return tickCount;
    }

    public int getTickSpan() {
        return tickSpan;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_ID_SLIDER;
    }

    @Override
    public Map<String, String> getValues() {

        Map<String, String> results = new HashMap<>();

        // Example: a min value of 10 with selected offsets 20 and 60 gives a min of 30 and a max
        // of 70.
        addValue(maxNode.getKey(), maxNode.getSelectedValue() + minNode.getValue(), results);
        addValue(minNode.getKey(), minNode.getSelectedValue() + minNode.getValue(), results);

        return results;
    }

    public void reset() {
        minNode.setSelectedValue(0);
        // The max offset becomes the whole range, putting the max thumb at the top value.
        maxNode.setSelectedValue(maxNode.getValue() - minNode.getValue());
    }

    public void setMax(SliderNode maxNode) {
        this.maxNode = maxNode;
    }

    public void setMin(SliderNode minNode) {
        this.minNode = minNode;
    }

    public void setTickSpan(int span) {
        // A zero or negative span becomes 1, so thumbIndex never divides by zero after this
        // setter.
        if (span <= 0) {
            tickSpan = 1;
        } else {
            tickSpan = span;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Calculates a thumb index or returns "defIndex" if current value is not positive
    private int thumbIndex(int currentValue, int defIndex) {
        // Example: a value of 50 with span 25 gives index 2; values between ticks round down.
        return currentValue > 0? currentValue / tickSpan : defIndex;
    }

    /**
     * Sets both the min and max slider values.
     *
     * @param minIndex starting at 0
     * @param maxIndex starting at 0
     */
    public void updateValues(int minIndex, int maxIndex) {
        // Example: indices 1 and 3 with span 25 store offsets 25 and 75.
        minNode.setSelectedValue(minIndex * tickSpan);
        maxNode.setSelectedValue(maxIndex * tickSpan);
    }

}
