/*
 * Dagger members injector for BaseListFragment, which fills the fragment's one injected field.
 * injectMembers takes a SettingsRepository from the provider on each call and writes it through
 * the static setter. The setter is public and static so that the injectors of subclasses can call
 * it to fill this inherited field before they fill their own.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.list.BaseListAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseListFragment_MembersInjector<T, U extends BaseListAdapter<T>>
        implements MembersInjector<BaseListFragment<T, U>> {

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public BaseListFragment_MembersInjector(Provider<SettingsRepository> settingsRepositoryProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static <T, U extends BaseListAdapter<T>> MembersInjector<BaseListFragment<T, U>> create(
            Provider<SettingsRepository> settingsRepositoryProvider) {
        return new BaseListFragment_MembersInjector<T, U>(settingsRepositoryProvider);
    }

    @Override
    public void injectMembers(BaseListFragment<T, U> instance) {
        // Calls get() once per fragment; whether fragments share one instance depends on how
        // SettingsRepository is scoped in the component.
        injectMSettingsRepository(instance, settingsRepositoryProvider.get());
    }

    /**
     * Writes the package-private field directly, so this class has to stay in the same package as
     * BaseListFragment.
     */
    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListFragment.mSettingsRepository")
    public static <T, U extends BaseListAdapter<T>> void injectMSettingsRepository(
            BaseListFragment<T, U> instance, SettingsRepository mSettingsRepository) {
        instance.mSettingsRepository = mSettingsRepository;
    }
}
