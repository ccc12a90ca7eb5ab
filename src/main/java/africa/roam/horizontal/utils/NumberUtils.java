package africa.roam.horizontal.utils;

public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Pads with leading zeros up to length digits, e.g. 7 with length 2 gives "07".
     */
    public static String prependZero(int number, int length) {
        return String.format("%0" + length + "d", number);
    }
}
