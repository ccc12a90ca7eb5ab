/*
 * Dagger members injector for ChatFileUploadActivity. injectMembers takes one SettingsRepository
 * from the provider given at construction and writes it into the activity's settingsRepository
 * field through the static helper. create and injectMSettingsRepository let component code build
 * the injector or set the field directly.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ChatFileUploadActivity_MembersInjector implements MembersInjector<ChatFileUploadActivity> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ChatFileUploadActivity_MembersInjector(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static MembersInjector<ChatFileUploadActivity> create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ChatFileUploadActivity_MembersInjector(settingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatFileUploadActivity instance) {
    injectMSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  @InjectedFieldSignature("africa.roam.horizontal.ui.activities.ChatFileUploadActivity.mSettingsRepository")
  public static void injectMSettingsRepository(ChatFileUploadActivity instance,
      SettingsRepository mSettingsRepository) {
    instance.settingsRepository = mSettingsRepository;
  }
}
