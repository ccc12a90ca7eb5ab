/*
 * Fills the mUserBroker field of an existing InjectWrapperUserBroker with a UserBroker from
 * mUserBrokerProvider. injectMembers fetches a broker and passes it to the static
 * injectMUserBroker, which assigns the field directly.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class InjectWrapperUserBroker_MembersInjector implements MembersInjector<InjectWrapperUserBroker> {
  private final Provider<UserBroker> mUserBrokerProvider;

  public InjectWrapperUserBroker_MembersInjector(Provider<UserBroker> mUserBrokerProvider) {
    this.mUserBrokerProvider = mUserBrokerProvider;
  }

  public static MembersInjector<InjectWrapperUserBroker> create(
      Provider<UserBroker> mUserBrokerProvider) {
    return new InjectWrapperUserBroker_MembersInjector(mUserBrokerProvider);
  }

  @Override
  public void injectMembers(InjectWrapperUserBroker instance) {
    // Each injectMembers call fetches a broker again and overwrites any value already in the
    // field.
    injectMUserBroker(instance, mUserBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.dagger.InjectWrapperUserBroker.mUserBroker")
  public static void injectMUserBroker(InjectWrapperUserBroker instance, UserBroker mUserBroker) {
    // The field is written directly, so it must stay accessible from this package.
    instance.mUserBroker = mUserBroker;
  }
}
