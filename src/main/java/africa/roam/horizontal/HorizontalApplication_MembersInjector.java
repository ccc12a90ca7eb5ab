/*
 * Fills the UserBroker field of HorizontalApplication. injectMembers takes one broker from the
 * provider and passes it to the static setter, which writes the package-visible field directly.
 * The field stays null until injection runs.
 */
package africa.roam.horizontal;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HorizontalApplication_MembersInjector implements MembersInjector<HorizontalApplication> {
  private final Provider<UserBroker> mUserBrokerProvider;

  public HorizontalApplication_MembersInjector(Provider<UserBroker> mUserBrokerProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  public static MembersInjector<HorizontalApplication> create(Provider<UserBroker> mUserBrokerProvider) {
    return new HorizontalApplication_MembersInjector(mUserBrokerProvider);
  }

  @Override
  public void injectMembers(HorizontalApplication instance) {
    // get() is called again on each injectMembers call. Whether every call returns the same broker
    // depends on how the provider is scoped.
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.HorizontalApplication.mUserBroker")
  public static void injectMUserBroker(HorizontalApplication instance, UserBroker mUserBroker) {
    instance.mUserBroker = mUserBroker;
  }
}
