/*
 * Fills a ChatListFragment's injected fields from four providers, querying each provider again on
 * every injectMembers call. The base list fragment's settings repository is set through that
 * class's injector, and the other three values are written directly into this fragment's fields.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<UserBroker> userBrokerProvider;

  public ChatListFragment_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<UserBroker> userBrokerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.userBrokerProvider = userBrokerProvider;
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // The base class field is set first and then the fragment's own fields, in the same order as
    // the providers in the constructor.
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMRemoteConfig(instance, remoteConfigProvider.get());
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
  }

  /**
   * Factory that only stores the four providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<ChatListFragment> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RemoteConfig> remoteConfigProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<UserBroker> userBrokerProvider) {
    return new ChatListFragment_MembersInjector(settingsRepositoryProvider, remoteConfigProvider, settingsBrokerProvider, userBrokerProvider);
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mRemoteConfig")
  public static void injectMRemoteConfig(ChatListFragment instance, RemoteConfig mRemoteConfig) {
    instance.mRemoteConfig = mRemoteConfig;
  }

  /**
   * The signature string refers to mSettingsBroker, but the value is written to the field named
   * settingsBroker, which must stay accessible from this package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mSettingsBroker")
  public static void injectMSettingsBroker(ChatListFragment instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  /**
   * As with the settings broker, the assignment goes to the field named userBroker even though the
   * signature says mUserBroker.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.ChatListFragment.mUserBroker")
  public static void injectMUserBroker(ChatListFragment instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }
}
