/*
 * Builds the injector that fills a ChatDetailActivity's injected fields from five providers. The
 * constructor or create stores the providers. Each injectMembers call then draws a value from
 * every provider and writes it into the activity. The four inherited fields go through
 * BaseActivity_MembersInjector's static setters, and the activity's own field goes through
 * injectMSettingsRepository, which can also be called alone.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger fills ChatDetailActivity's fields: the four base-activity fields first, then
 * mSettingsRepository, the only field specific to this activity.
 */
@DaggerGenerated
public final class ChatDetailActivity_MembersInjector implements MembersInjector<ChatDetailActivity> {
  /**
   * Providers are stored rather than values, so each value is drawn when injectMembers runs, not
   * when the injector is built.
   */
  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ChatDetailActivity_MembersInjector(Provider<UserBroker> userBrokerProvider,
      Provider<SettingsBroker> settingsBrokerProvider, Provider<NetworkUtil> networkUtilProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userBrokerProvider = userBrokerProvider;
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Static factory with the constructor's argument order; it only forwards to the constructor.
   */
  public static MembersInjector<ChatDetailActivity> create(
      Provider<UserBroker> userBrokerProvider, Provider<SettingsBroker> settingsBrokerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChatDetailActivity_MembersInjector(userBrokerProvider, settingsBrokerProvider, networkUtilProvider, remoteConfigProvider, settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatDetailActivity instance) {
    // Inherited fields are handed to the base injector's static setters instead of being assigned
    // here, so the base-activity wiring is defined in one place for every subclass.
    BaseActivity_MembersInjector.injectMUserBroker(instance, userBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, settingsBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, networkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, remoteConfigProvider.get());
    // The activity's own field is written last, after all four base fields are in place.
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  /**
   * The field is written directly, so mSettingsRepository must stay non-private.
   */
  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ChatDetailActivity.mSettingsRepository")
  public static void injectMSettingsRepository(ChatDetailActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.mSettingsRepository = mSettingsRepository;
  }
}
