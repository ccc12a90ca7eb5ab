/*
 * Dagger members injector for BaseListingListFragment, which fills four fields. One is the
 * inherited BaseListFragment.mSettingsRepository, set through that class's injector. The other
 * three are this class's mRemoteConfig, mSettingsRepository and mUserBroker. Two
 * SettingsRepository providers are needed because the subclass field hides the base field, and
 * each field gets its own get() call. The static setters are public so that injectors of concrete
 * subclasses can reuse them.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.list.BaseListAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseListingListFragment_MembersInjector<T, U extends BaseListAdapter<T>>
        implements MembersInjector<BaseListingListFragment<T, U>> {

    /**
     * Feeds the hidden BaseListFragment field; settingsRepositoryProvider feeds the field declared
     * in BaseListingListFragment.
     */
    private final Provider<SettingsRepository> baseSettingsRepositoryProvider;
    private final Provider<RemoteConfig>      remoteConfigProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<UserBroker>        userBrokerProvider;

    /**
     * Both SettingsRepository parameters have the same type, so passing them in the wrong order
     * still compiles but fills each field from the other's provider.
     */
    public BaseListingListFragment_MembersInjector(
            Provider<SettingsRepository> baseSettingsRepositoryProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<UserBroker> userBrokerProvider) {
        this.baseSettingsRepositoryProvider = baseSettingsRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.userBrokerProvider = userBrokerProvider;
    }

    /**
     * Generic so that one factory serves every element and adapter type; the type arguments are
     * only checked at compile time.
     */
    public static <T, U extends BaseListAdapter<T>> MembersInjector<BaseListingListFragment<T, U>> create(
            Provider<SettingsRepository> baseSettingsRepositoryProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<SettingsRepository> settingsRepositoryProvider,
            Provider<UserBroker> userBrokerProvider) {
        return new BaseListingListFragment_MembersInjector<T, U>(
                baseSettingsRepositoryProvider, remoteConfigProvider, settingsRepositoryProvider, userBrokerProvider);
    }

    @Override
    public void injectMembers(BaseListingListFragment<T, U> instance) {
        // The superclass field is filled first, then this class's own fields.
        BaseListFragment_MembersInjector.injectMSettingsRepository(instance, baseSettingsRepositoryProvider.get());
        injectMRemoteConfig(instance, remoteConfigProvider.get());
        // Targets BaseListingListFragment.mSettingsRepository, the field that
        // getSettingsRepository returns for these fragments.
        injectMSettingsRepository(instance, settingsRepositoryProvider.get());
        injectMUserBroker(instance, userBrokerProvider.get());
    }

    /**
     * Public and static so that injectors of concrete subclasses can set this inherited field.
     */
    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mRemoteConfig")
    public static <T, U extends BaseListAdapter<T>> void injectMRemoteConfig(
            BaseListingListFragment<T, U> instance, RemoteConfig mRemoteConfig) {
        instance.mRemoteConfig = mRemoteConfig;
    }

    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mSettingsRepository")
    public static <T, U extends BaseListAdapter<T>> void injectMSettingsRepository(
            BaseListingListFragment<T, U> instance, SettingsRepository mSettingsRepository) {
        instance.mSettingsRepository = mSettingsRepository;
    }

    /**
     * mUserBroker is read in onCreate, onResume and redraw to track login state, so it has to be
     * set before onCreate runs.
     */
    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BaseListingListFragment.mUserBroker")
    public static <T, U extends BaseListAdapter<T>> void injectMUserBroker(
            BaseListingListFragment<T, U> instance, UserBroker mUserBroker) {
        instance.mUserBroker = mUserBroker;
    }
}
