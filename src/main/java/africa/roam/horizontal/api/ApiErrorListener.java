package africa.roam.horizontal.api;

/**
 * Receives the field errors of a 422 reply, one call per field with its messages joined by ", ".
 */
public interface ApiErrorListener {

    void onError(String field, String error);
}
