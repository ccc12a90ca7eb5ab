/*
 * Fills the five @Inject fields of HorizontalMessagingService from five providers. The
 * constructor, or the static create factory, takes one Provider per field. injectMembers then
 * calls get on each provider once per injection and assigns the results in a fixed order, settings
 * broker first and file repository last. Each static inject method writes a single field directly,
 * so it can also be used on its own without an injector instance.
 */
package africa.roam.horizontal.services.fcm;

import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;

@DaggerGenerated
public final class HorizontalMessagingService_MembersInjector implements MembersInjector<HorizontalMessagingService> {
  /**
   * Each provider is asked for a value on every injectMembers call. Whether that returns a shared
   * or a new instance depends on the provider.
   */
  private final Provider<SettingsBroker> settingsBrokerProvider;

  private final Provider<UserBroker> userBrokerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public HorizontalMessagingService_MembersInjector(Provider<SettingsBroker> settingsBrokerProvider,
      Provider<UserBroker> userBrokerProvider, Provider<Analytics> analyticsProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.settingsBrokerProvider = settingsBrokerProvider;
    this.userBrokerProvider = userBrokerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  /**
   * Same as calling the constructor with the same five providers in the same order.
   */
  public static MembersInjector<HorizontalMessagingService> create(
      Provider<SettingsBroker> settingsBrokerProvider, Provider<UserBroker> userBrokerProvider,
      Provider<Analytics> analyticsProvider, Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new HorizontalMessagingService_MembersInjector(settingsBrokerProvider, userBrokerProvider, analyticsProvider, sharedPrefsRepositoryProvider, fileRepositoryProvider);
  }

  @Override
  public void injectMembers(HorizontalMessagingService instance) {
    injectMSettingsBroker(instance, settingsBrokerProvider.get());
    injectMUserBroker(instance, userBrokerProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
    injectMSharedPrefsRepository(instance, sharedPrefsRepositoryProvider.get());
    injectMFileRepository(instance, fileRepositoryProvider.get());
  }

  /**
   * Writes the field directly. This works because the service's field is package-private and this
   * class shares its package.
   */
  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mSettingsBroker")
  public static void injectMSettingsBroker(HorizontalMessagingService instance,
      SettingsBroker mSettingsBroker) {
    instance.settingsBroker = mSettingsBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mUserBroker")
  public static void injectMUserBroker(HorizontalMessagingService instance, UserBroker mUserBroker) {
    instance.userBroker = mUserBroker;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mAnalytics")
  public static void injectMAnalytics(HorizontalMessagingService instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mSharedPrefsRepository")
  public static void injectMSharedPrefsRepository(HorizontalMessagingService instance,
      SharedPrefsRepository mSharedPrefsRepository) {
    instance.sharedPrefsRepository = mSharedPrefsRepository;
  }

  @InjectedFieldSignature("africa.roam.horizontal.services.fcm.HorizontalMessagingService.mFileRepository")
  public static void injectMFileRepository(HorizontalMessagingService instance,
      FileRepository mFileRepository) {
    instance.fileRepository = mFileRepository;
  }
}
