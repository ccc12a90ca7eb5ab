package africa.roam.networking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.DoneCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Abstract network request built on top of Ion.
 */
public abstract class NetworkRequest {

    /** Version string for version two of the API */
    public static final String VERSION_TWO = "2.0";

    private final Context context;
    private String baseUrl;
    private String userAgent;
    /**
     * arguments, headers, files and params stay null until first used, and every reader checks for
     * null.
     */
    private HashMap<String, Object> arguments;
    private HashMap<String, String> headers;
    private HashMap<String, Uri> files;
    private HashMap<String, Object> params;
    private RequestType requestType;

    private boolean asForm = false;

    private NetworkResponse listener;
    private ArrayList<Object> pathSegments;

    public NetworkRequest(final Context context) {
        this.context = context;
    }

    /**
     * A null or empty key is dropped silently and the map is returned unchanged, possibly still
     * null. A null value is stored. Callers must assign the result back, because the map may have
     * just been created.
     */
    private <T> HashMap<String, T> putIfNotEmpty(HashMap<String, T> hashMap, final String key,
                                                 final T value) {
        if (!TextUtils.isEmpty(key)) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }

    /**
     * A null or empty toInsert leaves the map as it was. On duplicate keys the inserted value
     * replaces the earlier one.
     */
    private <T> HashMap<String, T> mergeMaps(HashMap<String, T> hashMap,
                                             final HashMap<String, T> toInsert) {
        if (toInsert != null && !toInsert.isEmpty()) {
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            hashMap.putAll(toInsert);
        }
        return hashMap;
    }

    /**
     * onStart fires before the URL is built, so it runs on the calling thread even if building the
     * request then fails.
     */
    private Future execute() {
        if (this.listener != null) {
            this.listener.onStart();
        }

        final LoadBuilder<Builders.Any.B> engine = Ion.with(this.context);
        final Builders.Any.B builders
                = (Builders.Any.B) engine.load(this.requestType.getVerb(), this.getUrl());

        if (!TextUtils.isEmpty(this.userAgent)) {
            builders.userAgent(this.userAgent);
        }

        // Files are only attached in form mode. In JSON mode they are ignored and the arguments
        // are sent as a JSON body instead.
        if (this.asForm) {
            if (this.files != null && !this.files.isEmpty()) {
                for (final Map.Entry<String, Uri> entry : this.files.entrySet()) {
                    final String argument = entry.getKey();
                    final Uri source = entry.getValue();

                    // Only the Uri's path is used, so it has to name a local file.
                    builders.setMultipartFile(argument, new File(source.getPath()));
                }
            }

            if (this.arguments != null && !this.arguments.isEmpty()) {
                for (final Map.Entry<String, Object> entry : this.arguments.entrySet()) {
                    final String key = entry.getKey();
                    final Object value = entry.getValue();

                    if (value != null) {
                        // A list becomes one part per element under the same key, for example
                        // tags=[a, b] sends two "tags" parts.
                        if (value instanceof ArrayList) {
                            final ArrayList subValue = (ArrayList) value;
                            final Iterator subValueItr = subValue.iterator();
                            while (subValueItr.hasNext()) {
                                final String subValueEntry = subValueItr.next().toString();
                                builders.setMultipartParameter(key, subValueEntry);
                            }
                        } else {
                            builders.setMultipartParameter(key, value.toString());
                        }
                    } else {
                        // A null value is still sent, as an empty part, so the key appears in the
                        // form.
                        builders.setMultipartParameter(key, "");
                    }
                }
            }
        } else {
            if (this.arguments != null && !this.arguments.isEmpty()) {
                final Gson gsonEngine = new Gson();

                // Gson leaves out null map values by default, so null arguments are absent from
                // the JSON body, unlike in form mode.
                final JsonElement json = gsonEngine.toJsonTree(this.arguments);
                final JsonObject jsonObject = json.getAsJsonObject();

                builders.setJsonObjectBody(jsonObject);
            }
        }

        if (this.headers != null && !this.headers.isEmpty()) {
            for (final Map.Entry<String, String> entry : this.headers.entrySet()) {
                final String key = entry.getKey();
                final String value = entry.getValue();

                builders.addHeader(key, value);
            }
        }

        // The listener is captured now. Callbacks must be registered before get/post/put/delete;
        // if none were, the callback holds null and the response is dropped.
        // done runs only on success, so a request that gets no answer reaches the callback here.
        final ResponseCallback callback = new ResponseCallback(this.listener);
        return builders.asString().withResponse().failRecover(exception -> {
            callback.done(exception, null);
            return new SimpleFuture<>(exception);
        }).done(callback);
    }

    /**
     * Created once from the subclass, then shared by start, success, fail and complete.
     */
    private void initResponse() {
        if (this.listener == null) {
            this.listener = this.getBaseResponse();
        }
    }

    /**
     * Utility method that blocks until a response is available.
     * @param future Future that you are waiting for a response from.
     * @return If a response is found, that response will be returned. If no response is found, the
     * method will return null.
     */
    public static String waitForResponse(final Future future) {
        // Blocks the calling thread until the request finishes. Interruption, a failed request or
        // a non-string result all give null, as does a response with no body.
        try {
            final com.koushikdutta.ion.Response<String> response
                    = (com.koushikdutta.ion.Response<String>)future.get();
            return response.getResult();
        } catch (InterruptedException | ExecutionException | ClassCastException e) {
            /** A result that is not a string response also yields null. */
        }
        return null;
    }

    public NetworkRequest complete(final NetworkResponse.OnComplete onComplete) {
        this.initResponse();

        this.listener.setOnComplete(onComplete);

        return this;
    }

    public Future delete() {
        this.requestType = RequestType.DELETE;

        return this.execute();
    }

    public NetworkRequest fail(final NetworkResponse.OnFail onFail) {
        this.initResponse();

        this.listener.setOnFail(onFail);

        return this;
    }

    public Future get() {
        this.requestType = RequestType.GET;

        return this.execute();
    }

    /**
     * domain() must have been called first. One trailing slash is trimmed, so a base ending in
     * "/v1/" with routes "users", 5 and param page=2 gives ".../v1/users/5?page=2".
     */
    protected String getUrl() {
        String url = this.baseUrl;

        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        if (this.pathSegments != null && !this.pathSegments.isEmpty()) {
            for (final Object segment : this.pathSegments) {
                // Segments are joined using their string form without encoding. Only query values
                // are encoded below.
                url += "/" + segment;
            }
        }

        boolean isFirst = true;
        if (this.params != null && !this.params.isEmpty()) {
            // HashMap iteration order is unspecified, so parameter order in the query can vary.
            for (final Map.Entry entry : this.params.entrySet()) {
                final String key = (String) entry.getKey();
                final String value = String.valueOf(entry.getValue());

                if (isFirst) {
                    isFirst = false;
                    url += "?";
                } else {
                    url += "&";
                }

                // Keys are used as given and only values are form-encoded, so "a b" becomes "a+b".
                // A null value becomes the text "null".
                url += key + "=" + URLEncoder.encode(value);
            }
        }

        return url;
    }

    public NetworkRequest header(final String name, final String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }

        // A second call with the same name replaces the earlier value, so only one value per
        // header name is sent.
        this.headers.put(name, value);

        return this;
    }

    public Future post() {
        this.requestType = RequestType.POST;

        return this.execute();
    }

    public Future put() {
        this.requestType = RequestType.PUT;

        return this.execute();
    }

    protected NetworkRequest route(final Object segment) {
        if (this.pathSegments == null) {
            this.pathSegments = new ArrayList<>();
        }

        this.pathSegments.add(segment);

        return this;
    }

    /**
     * A null or empty array changes nothing. Segments are appended in the order given.
     */
    protected NetworkRequest routes(final Object... segments) {
        if (segments != null && segments.length > 0) {
            for (final Object segment : segments) {
                this.route(segment);
            }
        }

        return this;
    }

    public NetworkRequest start(final NetworkResponse.OnStart onStart) {
        this.initResponse();

        this.listener.setOnStart(onStart);

        return this;
    }

    public NetworkRequest success(final NetworkResponse.OnSuccess onSuccess) {
        this.initResponse();

        this.listener.setOnSuccess(onSuccess);

        return this;
    }

    /**
     * Cancels currently queued network operations from Ion.
     * @param context Current application Context object.
     */
    public static void endAll(final Context context) {
        // A null context does nothing. Only requests in Ion's default instance that are tied to
        // this context are cancelled.
        if (context != null) {
            final Ion engine = Ion.getDefault(context);

            engine.cancelAll(context);
        }
    }

    public NetworkRequest argument(final String key, final Object value) {
        this.arguments = this.putIfNotEmpty(this.arguments, key, value);

        return this;
    }

    public NetworkRequest arguments(final HashMap<String, Object> arguments) {
        this.arguments = this.mergeMaps(this.arguments, arguments);

        return this;
    }

    public NetworkRequest asForm() {
        // There is no way to turn this off again for the same request.
        this.asForm = true;
        return this;
    }

    /**
     * Used to set the request's base path.
     * @param domain The base path of the network request.
     * @return The current network request that is being built. This is to allow for subsequent
     * setters to build the request.
     */
    protected NetworkRequest domain(final String domain) {
        this.baseUrl = domain;
        return this;
    }

    public NetworkRequest file(final String key, final Uri location) {
        this.files = this.putIfNotEmpty(this.files, key, location);

        return this;
    }

    public NetworkRequest files(final HashMap<String, Uri> files) {
        this.files = this.mergeMaps(this.files, files);

        return this;
    }

    protected abstract NetworkResponse getBaseResponse();

    public Context getContext() {
        return this.context;
    }

    public NetworkRequest param(final String key, final Object value) {
        this.params = this.putIfNotEmpty(this.params, key, value);

        return this;
    }

    public NetworkRequest params(final HashMap<String, Object> params) {
        this.params = this.mergeMaps(this.params, params);

        return this;
    }

    @Deprecated
    protected void setListener(final NetworkResponse listener) {
        this.listener = listener;
    }

    /**
     * Custom user agent to use if you desire to override the normal user agent.
     * @param agent User Agent you wish to use instead of the default.
     * @return The current network request that is being built. This is to allow for subsequent
     * setters to build the request.
     */
    public NetworkRequest userAgent(final String agent) {
        this.userAgent = agent;

        return this;
    }

    /** Internal response callback to handle responses from network events */
    private class ResponseCallback implements DoneCallback<com.koushikdutta.ion.Response<String>> {
        /** Listener that stores the data and calls the callbacks for events */
        private final NetworkResponse listener;

        /**
         * Creates the internal callback mechanism that will handle Ion's asynchronous responses.
         * @param listener Response object used for recording data that can be retrieved.
         */
        public ResponseCallback(final NetworkResponse listener) {
            this.listener = listener;
        }

        /**
         * Handles the response/exception with the attached listener instance.
         * @param exception Exception thrown by the Ion library that includes details as to why the
         * request failed.
         * @param response Response from the Ion library that will be propagated up to the
         * listener.
         */
        @Override
        public void done(final Exception exception,
                         final com.koushikdutta.ion.Response<String> response) {
            // A null listener means the response is ignored. The exception and response are stored
            // before onComplete so that the handler can read them. Only onComplete is called from
            // here; success and failure are not dispatched.
            if (this.listener != null) {
                this.listener.setException(exception);
                this.listener.setResponse(response);

                this.listener.onComplete();
            }
        }
    }
}
