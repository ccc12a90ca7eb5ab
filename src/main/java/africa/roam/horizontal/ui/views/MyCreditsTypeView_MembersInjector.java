/*
 * Dagger-generated injector that fills the userBroker field of MyCreditsTypeView from a Provider.
 * Each injectMembers call asks the provider for an instance and passes it to the static helper.
 * That helper writes the package-private field directly, so the field cannot be made private.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.brokers.UserBroker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyCreditsTypeView_MembersInjector implements MembersInjector<MyCreditsTypeView> {
  private final Provider<UserBroker> userBrokerProvider;

  public MyCreditsTypeView_MembersInjector(Provider<UserBroker> userBrokerProvider) {
    this.userBrokerProvider = userBrokerProvider;
  }

  public static MembersInjector<MyCreditsTypeView> create(
      Provider<UserBroker> userBrokerProvider) {
    return new MyCreditsTypeView_MembersInjector(userBrokerProvider);
  }

  @Override
  public void injectMembers(MyCreditsTypeView instance) {
    // The provider is queried on every injection, so whether views share one broker depends on how
    // the component scopes it.
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.MyCreditsTypeView.mUserBroker")
  public static void injectMUserBroker(MyCreditsTypeView instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
