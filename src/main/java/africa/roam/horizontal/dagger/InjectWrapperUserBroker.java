package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.UserBroker;

import javax.inject.Inject;

/**
 * Holds a UserBroker filled in by ApplicationComponent.inject, for code that is not injected itself.
 */
public class InjectWrapperUserBroker {

    @Inject
    UserBroker mUserBroker;
}
