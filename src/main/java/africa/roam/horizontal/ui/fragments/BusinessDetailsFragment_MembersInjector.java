/*
 * Dagger members injector for BusinessDetailsFragment, which fills seven fields from seven
 * providers. One field is in BaseListFragment, three are in BaseListingListFragment and three are
 * declared in BusinessDetailsFragment itself. BusinessDetailsFragment declares mUserBroker and
 * mRemoteConfig again, so each of those names exists twice and each copy is filled from its own
 * provider. injectMembers goes from the top superclass down, reusing the parent injectors' public
 * static setters for inherited fields.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.repositories.SettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusinessDetailsFragment_MembersInjector
        implements MembersInjector<BusinessDetailsFragment> {

    /**
     * The providers whose names start with base or listing feed superclass fields; the last three
     * feed fields declared in BusinessDetailsFragment.
     */
    private final Provider<SettingsRepository> baseSettingsRepositoryProvider;
    private final Provider<RemoteConfig>      baseRemoteConfigProvider;
    private final Provider<SettingsRepository> listingSettingsRepositoryProvider;
    private final Provider<UserBroker>        baseUserBrokerProvider;
    private final Provider<SettingsRepository> sharedPrefsProvider;
    private final Provider<UserBroker>        userBrokerProvider;
    private final Provider<RemoteConfig>      remoteConfigProvider;

    /**
     * Several parameters share a type, so changing their order still compiles but fills the wrong
     * fields; the order must match create and its callers.
     */
    public BusinessDetailsFragment_MembersInjector(
            Provider<SettingsRepository> baseSettingsRepositoryProvider,
            Provider<RemoteConfig> baseRemoteConfigProvider,
            Provider<SettingsRepository> listingSettingsRepositoryProvider,
            Provider<UserBroker> baseUserBrokerProvider,
            Provider<SettingsRepository> sharedPrefsProvider,
            Provider<UserBroker> userBrokerProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        this.baseSettingsRepositoryProvider = baseSettingsRepositoryProvider;
        this.baseRemoteConfigProvider = baseRemoteConfigProvider;
        this.listingSettingsRepositoryProvider = listingSettingsRepositoryProvider;
        this.baseUserBrokerProvider = baseUserBrokerProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.userBrokerProvider = userBrokerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static MembersInjector<BusinessDetailsFragment> create(
            Provider<SettingsRepository> baseSettingsRepositoryProvider,
            Provider<RemoteConfig> baseRemoteConfigProvider,
            Provider<SettingsRepository> listingSettingsRepositoryProvider,
            Provider<UserBroker> baseUserBrokerProvider,
            Provider<SettingsRepository> sharedPrefsProvider,
            Provider<UserBroker> userBrokerProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        return new BusinessDetailsFragment_MembersInjector(
                baseSettingsRepositoryProvider,
                baseRemoteConfigProvider,
                listingSettingsRepositoryProvider,
                baseUserBrokerProvider,
                sharedPrefsProvider,
                userBrokerProvider,
                remoteConfigProvider);
    }

    @Override
    public void injectMembers(BusinessDetailsFragment instance) {
        // The BaseListFragment field is set through that class's injector, because it is
        // package-private and belongs to that class.
        BaseListFragment_MembersInjector.injectMSettingsRepository(instance, baseSettingsRepositoryProvider.get());
        BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, baseRemoteConfigProvider.get());
        BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, listingSettingsRepositoryProvider.get());
        // This sets the UserBroker that BaseListingListFragment reads for its login tracking,
        // which is separate from the subclass copy set further down.
        BaseListingListFragment_MembersInjector.injectMUserBroker(instance, baseUserBrokerProvider.get());
        // Fills mSharedPrefs, a SettingsRepository held under a different name in the subclass.
        injectMSharedPrefs(instance, sharedPrefsProvider.get());
        // Resolves to BusinessDetailsFragment's own mUserBroker, since the setter's parameter is
        // typed as the subclass; this is the copy onContactClicked uses.
        injectMUserBroker(instance, userBrokerProvider.get());
        injectMRemoteConfig(instance, remoteConfigProvider.get());
    }

    /**
     * Each setter writes a package-private field, so this injector has to stay in the fragment's
     * package.
     */
    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mSharedPrefs")
    public static void injectMSharedPrefs(BusinessDetailsFragment instance, SettingsRepository mSharedPrefs) {
        instance.mSharedPrefs = mSharedPrefs;
    }

    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mUserBroker")
    public static void injectMUserBroker(BusinessDetailsFragment instance, UserBroker mUserBroker) {
        instance.mUserBroker = mUserBroker;
    }

    @InjectedFieldSignature("africa.roam.horizontal.ui.fragments.BusinessDetailsFragment.mRemoteConfig")
    public static void injectMRemoteConfig(BusinessDetailsFragment instance, RemoteConfig mRemoteConfig) {
        instance.mRemoteConfig = mRemoteConfig;
    }
}
