package africa.roam.networking;

import com.koushikdutta.ion.Response;

/**
 * Internal response handler to handle responses in a unified manner.
 */
public class NetworkResponse {
    /** Internal exception that is used to relay errors from Ion */
    private Exception mException;
    /** Internal response that is used to relay HTTP status and response data from Ion */
    private Response<String> mResponse;

    /** 
     * On complete listener that is fired upon the completion of the network request.
     */
    private OnComplete mOnComplete;
    /**
     * On fail listener that is fired if the network request fails.
     */
    private OnFail mOnFail;
    /**
     * On start listener that is fired at the beginning of the network request.
     */
    private OnStart mOnStart;
    /**
     * On success listener that is fired if the network request succeeds.
     */
    private OnSuccess mOnSuccess;

    /**
     * The internal listener interface that is used for indicating that a response has been
     * completed.
     */
    public interface OnComplete {
        /**
         * Internal on complete callback, fired once the network request has completed.
         */
        void onComplete();
    }

    /**
     * The internal listener interface that is used for indicating that a request has failed in some
     * fashion.
     */
    public interface OnFail {
        /**
         * Internal on fail callback that takes the server response.
         * @param serverError The server response describing the failure.
         */
        void onFail(String serverError);
    }

    /**
     * The internal listener interface that is used for indicating that a request has been
     * started.
     */
    public interface OnStart {
        /**
         * Internal on start callback, fired once the network request has started.
         */
        void onStart();
    }

    /**
     * The internal listener interface that is used for indicating that a response has been
     * successful.
     */
    public interface OnSuccess {
        /**
         * Internal on success callback, fired once the network request has successfully
         * completed.
         * @param data The JSON data of the response. This may be null.
         * @param errors JSON object that may contain information about errors in a response. This
         *               may be null.
         */
        void onSuccess(JsonHelper data, JsonHelper errors);
    }

    /**
     * Returns the HTTP code used by the response.
     * @return The HTTP code used by the response, or -1 if there is no response.
     */
    public int getCode() {
        // Gives -1 when no response has been recorded, otherwise the status code from the response
        // headers.
        return this.mResponse == null ? -1 : this.mResponse.getHeaders().code();
    }

    /**
     * Returns any exceptions caught/created by the internal network library.
     * @return An exception if one was thrown.
     */
    public Exception getException() {
        return this.mException;
    }

    /**
     * The response sent back from the server.
     * @return The raw string response sent back from the server, or null if there is no response.
     */
    public String getResponse() {
        // Null both when there is no response and when the response has no body.
        return this.mResponse == null ? null : this.mResponse.getResult();
    }

    /**
     * Internal on complete callback, the parent object will call this upon execution of the
     * response to indicate the request has been completed.
     */
    public void onComplete() {
        // The request callback calls only this method. Deciding between success and failure, for
        // example from getCode and getException, is left to the handler or a subclass.
        if (this.mOnComplete != null) {
            this.mOnComplete.onComplete();
        }
    }

    /**
     * Internal on fail callback. Forwards to the on fail listener if set, otherwise to
     * {@link #onFail()}.
     * @param serverError The response sent back from the server.
     */
    public void onFail(final String serverError) {
        // Without a listener, the call goes to the deprecated no-argument onFail, which subclasses
        // may override. serverError is not passed on in that case.
        if (this.mOnFail != null) {
            this.mOnFail.onFail(serverError);
        } else {
            this.onFail();
        }
    }

    /**
     * Internal on start callback, the parent object will call this upon execution of the request
     * to indicate the request has been started.
     */
    public void onStart() {
        if (this.mOnStart != null) {
            this.mOnStart.onStart();
        }
    }

    /**
     * Internal on success callback. Forwards to the on success listener if set, otherwise to
     * {@link #onSuccess()}.
     * @param data The JSON data of the response. This may be null.
     * @param errors JSON object that may contain information about errors in a response. This may
     *               be null.
     */
    public void onSuccess(final JsonHelper data, final JsonHelper errors) {
        // Without a listener, the call goes to the deprecated no-argument onSuccess, and data and
        // errors are dropped.
        if (this.mOnSuccess != null) {
            this.mOnSuccess.onSuccess(data, errors);
        } else {
            this.onSuccess();
        }
    }

    /**
     * Failure method used to specify what should happen on a failure when no on fail listener is
     * set.
     */
    @Deprecated
    public void onFail() { }

    /**
     * Success method used to specify what should happen on a success when no on success listener
     * is set.
     */
    @Deprecated
    public void onSuccess() { }

    /**
     * Used internally to relay exceptions from the internal network library.
     * @param exception Exception thrown by the underlying network library.
     */
    public void setException(final Exception exception) {
        // Overwritten on every completed request, and it may be null when the request succeeded.
        this.mException = exception;
    }

    /**
     * Used internally to relay completed state from the network request.
     * @param onComplete The listener that is fired upon the completion of the network request.
     */
    public void setOnComplete(final OnComplete onComplete) {
        // Only one listener is kept per kind, so a later call replaces the earlier one and null
        // clears it.
        this.mOnComplete = onComplete;
    }

    /**
     * Used internally to relay failed state from the network request.
     * @param onFail The listener that is fired upon the failure of the network request.
     */
    public void setOnFail(final OnFail onFail) {
        this.mOnFail = onFail;
    }

    /**
     * Used internally to relay start state from the network request.
     * @param onStart The listener that is fired upon the start of the network request.
     */
    public void setOnStart(final OnStart onStart) {
        this.mOnStart = onStart;
    }

    /**
     * Used internally to relay success state from the network request.
     * @param onSuccess The listener that is fired upon the success of the network request.
     */
    public void setOnSuccess(final OnSuccess onSuccess) {
        this.mOnSuccess = onSuccess;
    }

    /**
     * Used internally to relay response data from the underlying network library.
     * @param response Response sent by the underlying network library.
     */
    public void setResponse(final Response<String> response) {
        // Overwritten on every completed request, and it may be null when the request failed.
        this.mResponse = response;
    }

    /**
     * Indicates if the network request has an on fail listener set.
     * @return True if the network request has an on fail listener set. False if it doesn't.
     */
    protected boolean hasOnFail() {
        // True only when a listener was set with setOnFail. The deprecated onFail() fallback does
        // not count.
        return this.mOnFail != null;
    }
}
