package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;

/**
 * Access to the signed in user, its credits and its login state.
 */
public interface UserBroker {

    User getUser();

    void logout();

    void saveUser(User user);

    /**
     * Builds an authorization header value such as "Basic YW5uOnB3" from the given credentials.
     */
    String getBasicAuth(String username, String password);

    void updateCredits(Credits credits);

    boolean isLoggedIn();
}
