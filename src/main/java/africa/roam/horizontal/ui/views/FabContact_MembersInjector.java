/*
 * Dagger-generated injector that sets FabContact's userBroker field from a provider; each
 * injectMembers call fetches one UserBroker and hands it to the static setter.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FabContact_MembersInjector implements MembersInjector<FabContact> {
  private final Provider<UserBroker> userBrokerProvider;

  public FabContact_MembersInjector(Provider<UserBroker> userBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
  }

  public static MembersInjector<FabContact> create(Provider<UserBroker> userBrokerProvider) {
    return new FabContact_MembersInjector(userBrokerProvider);
  }

  @Override
  public void injectMembers(FabContact instance) {
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  /**
   * Writes the field directly, which requires userBroker in FabContact to be at least
   * package-visible.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.views.FabContact.mUserBroker")
  public static void injectMUserBroker(FabContact instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
