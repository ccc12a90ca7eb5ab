package africa.roam.networking;

/**
 * HTTP verb of a NetworkRequest, as Ion takes it.
 */
public enum RequestType {
    GET,
    POST,
    PUT,
    DELETE;

    public String getVerb() {
        return name();
    }
}
