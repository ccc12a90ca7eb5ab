/*
 * Turns a finished API call into either a success callback or a failure path. onComplete wraps the
 * raw response in JsonHelper, splits it into its data and meta objects, and builds a ResponseMeta
 * from both. When the meta reports success, it hands the two helpers to onSuccess. Otherwise, or
 * when there is no response body, checkStatusCode maps the HTTP code to an EventBus error event,
 * and for 422 it collects per-field validation errors into mErrors. The private handleErrors then
 * folds those errors and the meta message into mErrorMessage before onFail is called, with
 * fallback strings coming from the Context given to the constructor.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.R;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorEndpointRemoved;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorPermissions;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorSocialLogin;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkResponse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class ApiResponse extends NetworkResponse {

    /**
     * Maps each field name to its list of validation messages; only the 422 branch of
     * checkStatusCode fills it, and both handleErrors overloads read it.
     */
    private HashMap<String, ArrayList<String>> mErrors;
    private Context mContext;
    /**
     * Combined message built by the private handleErrors: the meta message or generic fallback,
     * followed by one "- " line per field that has messages.
     */
    private String mErrorMessage;
    private ApiErrorListener mErrorListener;
    /**
     * Assigned in onComplete only when a response body exists, so it stays null if no body has
     * arrived.
     */
    private JsonHelper mDataHelper;
    private JsonHelper mMetaHelper;
    private ResponseMeta mMeta;

    public ApiResponse() {
    }

    public ApiResponse(Context context) {
        this();
        mContext = context;
    }

    protected boolean shouldShowError() {
        switch (getCode()) {
            case 401:
                return false;

            case 422:
                return false;

            default:
                return true;
        }
    }

    @Deprecated
    public void handleErrors(Activity activity) {
        handleErrors(activity, null);
    }

    /**
     * Shows a dialog only when validation errors were collected. For each field it joins the
     * messages with ", ", passes the joined string to the listener if one is given, and appends it
     * as a "- " line. For example, field email with ["required", "invalid"] adds "- required,
     * invalid". Field names reach only the listener, not the dialog text.
     */
    @Deprecated
    public void handleErrors(Activity activity, ApiErrorListener listener) {

        if (mErrors != null && !mErrors.isEmpty()) {
            String message = getErrorMessage() + "\n";
            for (Map.Entry<String, ArrayList<String>> entry : mErrors.entrySet()) {

                String key = entry.getKey();
                String errors = "";

                for (String error : entry.getValue()) {
                    // The separator goes in before every message except the first, so the joined
                    // string has no leading comma.
                    if (!TextUtils.isEmpty(errors)) {
                        errors += ", ";
                    }
                    errors += error;
                }

                if (listener != null) {
                    listener.onError(key, errors);
                }

                // A field with an empty list still reaches the listener but adds no line.
                if (!TextUtils.isEmpty(errors)) {
                    message += "\n- " + errors;
                }
            }

            DialogUtil.error(activity, message, null).show();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (getResponse() != null) {
            JsonHelper helper = new JsonHelper(getResponse());

            mDataHelper = new JsonHelper(helper.getObject("data"));
            mMetaHelper = new JsonHelper(helper.getObject("meta"));
            // The branch below is chosen by ResponseMeta's isSuccess rather than by getCode
            // directly.
            mMeta = ResponseMeta.fromApi(helper.getObject("data"), helper.getObject("meta"));
            if (mMeta.isSuccess()) {
                onSuccess(getDataHelper(), getMetaHelper());
            } else {
                checkStatusCode();
            }
        } else {
            // Without a body, mMeta and the helpers are not assigned here, so the event carries
            // whatever meta is held and messages fall back to the string resource.
            checkStatusCode();
        }
    }

    /**
     * Posts one EventBus event chosen by status: 401 and 498 both map to authentication, 418 to
     * social login, 410 to endpoint removed, 403 to permissions, and any other code to general.
     * 422 posts nothing and collects validation errors instead. Each event gets the meta, the
     * message and -1, and onFail is then called in every case.
     */
    private void checkStatusCode() {
        switch(getCode()) {
            case 401:
                EventBus.getDefault().post(new NetworkErrorAuthentication(mMeta, getErrorMessage(), -1));
                break;
            case 418:
                EventBus.getDefault().post(new NetworkErrorSocialLogin(mMeta, getErrorMessage(), -1));
                break;
            case 422:
                // Validation error
                mErrors = new HashMap<>();
                // The unchecked cast below relies on each value of data.errors coming back as an
                // ArrayList of strings; a different shape fails at the cast or when the strings
                // are read.
                HashMap<String, Object> errors = getDataHelper() == null ? null : getDataHelper().getHashMap("errors");
                if (errors == null) {
                    break;
                }
                for (Map.Entry<String, Object> entry : errors.entrySet()) {

                    String key = entry.getKey();
                    ArrayList<String> errorList = (ArrayList<String>) entry.getValue();
                    mErrors.put(key, errorList);
                }
                break;
            case 410:
                EventBus.getDefault().post(new NetworkErrorEndpointRemoved(mMeta, getErrorMessage(), -1));
                break;
            case 403:
                // No permission
                EventBus.getDefault().post(new NetworkErrorPermissions(mMeta, getErrorMessage(), -1));
                break;
            case 498:
                // Invalid or expired token
                EventBus.getDefault().post(new NetworkErrorAuthentication(mMeta, getErrorMessage(), -1));
                break;
            default:
                EventBus.getDefault().post(new NetworkErrorGeneral(mMeta, getErrorMessage(), -1));
                break;
        }
        // Runs after the switch so that mErrors from the 422 branch is already filled when the
        // message is built.
        handleErrors();

        // When hasOnFail is true, the combined message with validation lines is passed; otherwise
        // only the meta message or generic fallback is passed.
        if (hasOnFail()) {
            onFail(mErrorMessage);
        } else {
            onFail(getErrorMessage());
        }
    }

    /**
     * Joins messages the same way as the deprecated overload, but writes into mErrorMessage and
     * reports to the listener from setErrorListener, with no dialog. Example: meta message
     * "Invalid input" and field name with ["too short"] gives "Invalid input\n\n- too short".
     */
    private void handleErrors() {
        if (getMeta() != null && !TextUtils.isEmpty(getMeta().getMessage())) {
            mErrorMessage = getMeta().getMessage();
        } else {
            mErrorMessage = mContext.getString(R.string.error_generic);
        }

        if (mErrors != null && !mErrors.isEmpty()) {
            mErrorMessage += "\n";
            for (Map.Entry<String, ArrayList<String>> entry : mErrors.entrySet()) {

                String key = entry.getKey();
                String errors = "";

                for (String error : entry.getValue()) {
                    if (!TextUtils.isEmpty(errors)) {
                        errors += ", ";
                    }
                    errors += error;
                }

                if (mErrorListener != null) {
                    mErrorListener.onError(key, errors);
                }

                if (!TextUtils.isEmpty(errors)) {
                    mErrorMessage += "\n- " + errors;
                }
            }
        }
    }

    @Deprecated
    protected String getErrorMessage() {
        return getErrorMessage(R.string.error_generic);
    }

    /**
     * Returns the meta message when present and non-empty; otherwise looks up the fallback
     * resource through the constructor's Context.
     */
    @Deprecated
    protected String getErrorMessage(int fallback) {
        String error;
        if (getMeta() != null && !TextUtils.isEmpty(getMeta().getMessage())) {
            error = getMeta().getMessage();
        } else {
            error = mContext.getString(fallback);
        }
        return error;
    }

    public Context getContext() {
        return mContext;
    }

    public void setErrorListener(ApiErrorListener mErrorListener) {
        this.mErrorListener = mErrorListener;
    }

    public JsonHelper getDataHelper() {
        return mDataHelper;
    }

    public ResponseMeta getMeta() {
        return mMeta;
    }

    public JsonHelper getMetaHelper() {
        return mMetaHelper;
    }
}
