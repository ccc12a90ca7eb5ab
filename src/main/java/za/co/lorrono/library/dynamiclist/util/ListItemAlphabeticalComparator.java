package za.co.lorrono.library.dynamiclist.util;

import java.util.Comparator;
import java.util.HashMap;

import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * Sorts items by their comparator string, ignoring case. Items named in the order map come first,
 * in the order of their values.
 */
public class ListItemAlphabeticalComparator implements Comparator<ListItem> {

    private HashMap<String, Integer> orderMap;

    public ListItemAlphabeticalComparator(HashMap<String, Integer> orderMap) {
        this.orderMap = orderMap;
    }

    @Override
    public int compare(ListItem first, ListItem second) {
        String firstText = first.getComparatorString();
        String secondText = second.getComparatorString();

        if (orderMap != null) {
            Integer firstOrder = orderMap.get(firstText);
            Integer secondOrder = orderMap.get(secondText);

            if (firstOrder != null || secondOrder != null) {
                if (firstOrder == null) return 1;
                if (secondOrder == null) return -1;
                return firstOrder.compareTo(secondOrder);
            }
        }

        return firstText.compareToIgnoreCase(secondText);
    }
}
