package africa.roam.horizontal.objects.lookups;

/**
 * Told when a mobile number field has built its country select.
 */
public interface FieldMobileNumberInterface {
    void onCountryFieldPopulated();
}
