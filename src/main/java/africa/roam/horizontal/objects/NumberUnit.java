package africa.roam.horizontal.objects;

/**
 * Unit of a number field, e.g. "m²", and whether it goes before or after the number.
 */
public class NumberUnit {

    private String mTitle;
    private String mPosition;

    public static NumberUnit fromApi(String unit, String unitPosition) {
        NumberUnit numberUnit = new NumberUnit();
        numberUnit.mTitle = unit;
        numberUnit.mPosition = unitPosition;
        return numberUnit;
    }

    public String getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "NumberUnit{" +
                "mTitle='" + mTitle + '\'' +
                ", mPosition='" + mPosition + '\'' +
                '}';
    }
}
