package africa.roam.horizontal.jobqueue.networkcodes;

import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.utils.DialogUtil;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// For network errors carrying field validation messages
public class NetworkErrorFieldValidation extends BaseNetworkError {
    // The error messages returned from field validation
    private HashMap<String, ArrayList<String>> errors;

    public interface ErrorListener {
        // Triggered to provide an error consisting of the error message and the field
        void onError(String field, String error);
    }

    // To display the message for this error type in a dialog
    public void showDialog(Activity activity, ErrorListener listener) {
        // The trailing newline leaves a blank line between the summary and the first field line.
        String message = getMessage() + "\n";

        // The errors map must be set before this is called, since a null map throws here. HashMap
        // gives no fixed field order.
        for (Map.Entry<String, ArrayList<String>> entry : getErrors().entrySet()) {
            String field = entry.getKey();
            String strErrors = "";

            // Joins one field's messages with commas, e.g. ["required", "too short"] gives
            // "required, too short".
            for (String error : entry.getValue()) {
                if (!TextUtils.isEmpty(strErrors)) {
                    strErrors += ", ";
                }

                strErrors += error;
            }

            // The listener is called for every field, even one whose message list is empty.
            if (listener != null) {
                listener.onError(field, strErrors);
            }

            // Fields with no messages add no bullet line to the dialog.
            if (!TextUtils.isEmpty(strErrors)) {
                message += "\n- " + strErrors;
            }
        }

        DialogUtil.error(activity, message, null).show();
    }

    @Override
    public String toString() {
        return "NetworkErrorFieldValidation{" +
                "mErrors=" + errors +
                "} " + super.toString();
    }

    public NetworkErrorFieldValidation(ResponseMeta meta, String message, int status_code) {
        super(meta, message, status_code);
    }

    public HashMap<String, ArrayList<String>> getErrors() {
        return errors;
    }

    public void setErrors(HashMap<String, ArrayList<String>> errors) {
        this.errors = errors;
    }
}
