/*
 * Fetches, logs and deletes this app instance's Firebase instance-ID token for debugging. Token
 * lookups are asynchronous Task callbacks delivered to a FirebaseTokenListener, while deletion is
 * a blocking call and so runs on its own thread, optionally fetching a fresh token afterwards.
 */
package africa.roam.horizontal.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

public class DebugUtils {

    private DebugUtils() {}

    public static void firebaseDeleteToken() {
        firebaseDeleteToken(null);
    }

    /**
     * Requests the instance ID twice, attaching the success handler to one task and the failure
     * handler to the other, so the one listener receives both kinds of callback.
     */
    public static void firebaseGetToken(FirebaseTokenListener tokenListener) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(tokenListener);
        FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(tokenListener);
    }

    public static void firebaseDeleteToken(FirebaseTokenListener tokenListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Log.i("FirebaseDebug", "Token: Delete Success");
                } catch (IOException e) {
                    Log.e("FirebaseDebug", "Token: Delete Failed: " + e.getMessage(), e);
                }

                // Runs whether or not the delete succeeded, so a listener gets a token lookup
                // after every attempt.
                if (tokenListener != null) {
                    firebaseGetToken(tokenListener);
                }
            }
        }).start();
    }

    public static void firebaseLogToken() {
        DebugUtils.firebaseGetToken(new DebugUtils.FirebaseTokenListener() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                Log.w("FirebaseDebug", "Token: Get Success: " + token);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w("FirebaseDebug", "Token: Get Failed: " + e);
            }
        });
    }

    /**
     * Combines both Task listener interfaces so a single object can be passed to both the success
     * and failure registrations in firebaseGetToken.
     */
    public static abstract class FirebaseTokenListener implements OnFailureListener, OnSuccessListener<InstanceIdResult> {

    }
}
