/*
 * A Dagger MembersInjector for CardSupportPlans. It keeps a Provider of RemoteConfig, and on each
 * injectMembers call it takes one value from the provider and writes it into the view's
 * mRemoteConfig field. create builds one from the provider.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.config.RemoteConfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CardSupportPlans_MembersInjector implements MembersInjector<CardSupportPlans> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public CardSupportPlans_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<CardSupportPlans> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CardSupportPlans_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(CardSupportPlans instance) {
    injectMRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.views.CardSupportPlans.mRemoteConfig")
  public static void injectMRemoteConfig(CardSupportPlans instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }
}
