/*
 * Fetches the user and copies only the mobile and email verification flags onto the locally stored
 * user, then saves it, so its other stored fields stay as they were. The fetched user and the
 * verificationCheck flag given at construction stay readable afterwards.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.User;

import android.content.Context;

public class UserGetResponse extends ApiResponse {

    private User user;

    private boolean verificationCheck;

    private UserBroker userBroker;

    public UserGetResponse(Context context, boolean verificationCheck, UserBroker userBroker) {
        super(context);
        this.userBroker = userBroker;
        this.verificationCheck = verificationCheck;
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        user = User.fromApi(getDataHelper().getObject("user"));
        User currentUser = userBroker.getUser();
        currentUser.setMobileVerified(user.isMobileVerified());
        currentUser.setEmailVerified(user.isEmailVerified());
        userBroker.saveUser(currentUser);
    }

    /**
     * Returns null until onSuccess has run.
     */
    public User getUser() {
        return user;
    }

    public boolean isVerificationCheck() {
        return verificationCheck;
    }
}
