package africa.roam.horizontal.utils;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiKey;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.device.Device;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;
import android.text.TextUtils;

/**
 * Steps of the user's session: registering this device for pushes, logging out and marking the
 * mobile number verified.
 */
public class UserFlowHelper {

    public interface Listener {
        void onSuccess();

        void onFail(String errorMessage);
    }

    private UserFlowHelper() {
    }

    /**
     * Registers the push token (the stored one when token is null) for the signed in user and
     * keeps the device the server returns, so it can be deregistered later.
     */
    public static void deviceRegister(Context context, UserBroker userBroker, String token) {
        SharedPrefsRepository prefs = new SharedPrefsRepository(context);
        String pushToken = token != null ? token : prefs.getFirebaseToken();

        if (userBroker.isLoggedIn() && !TextUtils.isEmpty(pushToken)) {
            Api.with(context).devices()
                    .into(new ApiResponse(context) {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            prefs.saveLoggedInDevice(Device.fromApi(getDataHelper().getObject(ApiKey.Response.USER_DEVICE)));
                        }
                    })
                    .argument("token", pushToken)
                    .post();
        }
    }

    public static void deviceDeRegister(Context context) {
        Api request = deRegisterRequest(context);
        if (request != null) {
            request.into(new ApiResponse(context) {}).delete();
        }
    }

    public static void logout(Context context, UserBroker userBroker) {
        logout(context, userBroker, null);
    }

    /**
     * The user is logged out at once; the listener hears how deregistering the device went.
     */
    public static void logout(Context context, UserBroker userBroker, Listener listener) {
        // Built before the logout, so the request still carries the user's auth.
        Api request = deRegisterRequest(context);
        userBroker.logout();

        if (request == null) {
            if (listener != null) listener.onSuccess();
            return;
        }

        request.into(new ApiResponse(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onFail(String errorMessage) {
                if (listener != null) listener.onFail(errorMessage);
            }
        }).delete();
    }

    public static void verifyMobile(UserBroker userBroker) {
        User user = userBroker.getUser();
        user.setMobileVerified(true);
        userBroker.saveUser(user);
    }

    /**
     * Forgets the registered device now, so a register that follows is not undone, and returns
     * the request deleting it on the server, or null when none was registered.
     */
    private static Api deRegisterRequest(Context context) {
        SharedPrefsRepository prefs = new SharedPrefsRepository(context);
        Device device = prefs.getLoggedInDevice();
        if (device == null) {
            return null;
        }

        prefs.saveLoggedInDevice(null);
        return Api.with(context).devices(device.getId());
    }
}
