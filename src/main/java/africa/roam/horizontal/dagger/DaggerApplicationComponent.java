/*
 * Wires shared services into activities, fragments, views, loaders, a messaging service and helper
 * objects that this component does not construct itself, by setting their injectable fields after
 * they exist. A Builder takes the required ApplicationModule, and the constructor turns the
 * module's factories into one chain of caching providers. Each public inject overload hands its
 * argument to a private helper, which calls the matching members injectors with values from those
 * providers. Because every provider is wrapped in DoubleCheck, each service is created at most
 * once per component and every target receives that same instance. Callers must run builder(),
 * applicationModule(), build() and only then inject or the two accessors.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.HorizontalApplication_MembersInjector;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsBuilder_MembersInjector;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.analytics.AnalyticsDebugger_MembersInjector;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.config.RemoteConfig_MembersInjector;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.loaders.AlertsLoader_MembersInjector;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.loaders.CategoriesLoader_MembersInjector;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.loaders.MyBusinessesLoader_MembersInjector;
import africa.roam.horizontal.network.NetworkUtil;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService_MembersInjector;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.AlertsListActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BaseActivity;
import africa.roam.horizontal.ui.activities.BaseActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.BuyActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.FilterActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.IntroActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.LoginActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MainActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity_MembersInjector;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.activities.SplashActivity_MembersInjector;
import africa.roam.horizontal.ui.fragments.AlertsListFragment;
import africa.roam.horizontal.ui.fragments.AlertsListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BaseListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BaseListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.ui.fragments.BusinessesFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.fragments.ChatListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.DealsListingListFragment;
import africa.roam.horizontal.ui.fragments.DealsListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.ui.fragments.MyListingListFragment_MembersInjector;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.fragments.OrdersListFragment_MembersInjector;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.helpers.ExternalClickListener_MembersInjector;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.landing.LandingCardListingList_MembersInjector;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.BottomNavigationView_MembersInjector;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.CardSupportPlans_MembersInjector;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.FabContact_MembersInjector;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView_MembersInjector;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.ui.views.NavigationView_MembersInjector;
import africa.roam.horizontal.utils.CacheListings;
import africa.roam.horizontal.utils.CacheListings_MembersInjector;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.analytics.providers.FirebaseAnalyticsProvider;
import za.co.lorrono.library.analytics.providers.GoogleAnalyticsProvider;

/**
 * Implements ApplicationComponent with fourteen provider fields, all assigned once in initialize
 * during construction and never reassigned, so every later call reads a fixed graph. Services are
 * created lazily, on the first get() that needs them, and not when the component is built.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Root of the graph: wraps the module's application factory, and seven of the other providers
  // take it as an input, so the Application object is obtained from the module once and then
  // reused.
  private Provider<Application> providesApplicationProvider;

  // File repository built from the application. It feeds the user, categories and listings broker
  // factories and is also set directly on ListingListFragment, DealsListingListFragment,
  // HorizontalMessagingService, AlertsLoader and CacheListings.
  private Provider<FileRepository> provideFileRespositoryProvider;

  // Reaches only two targets, HorizontalMessagingService and RemoteConfig's mPrefs field. Fields
  // named mSharedPrefs on other classes are filled from the settings repository provider instead,
  // so changing this provider does not affect them.
  private Provider<SharedPrefsRepository> provideSharedPrefsRepositoryProvider;

  // The most widely shared service: it is an input to the user broker and settings broker
  // factories and is injected into every mSettingsRepository field and every mSharedPrefs field
  // except RemoteConfig's mPrefs.
  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  // User broker, built from the application, the file repository and the settings repository. The
  // same cached instance is returned by userBroker() and set on every mUserBroker field.
  private Provider<UserBroker> provideUserBrokerProvider;

  // Settings broker, built from the settings repository alone; it fills every mSettingsBroker
  // field.
  private Provider<SettingsBroker> provideSettingsDataBrokerProvider;

  // Network utility built from the application; it reaches targets only through BaseActivity's
  // mNetworkUtil field.
  private Provider<NetworkUtil> provideNetworkUtilProvider;

  // RemoteConfig comes from the module with no provider inputs, so creating it never forces any
  // other service into existence.
  private Provider<RemoteConfig> provideRemoteConfigProvider;

  // Categories broker built from the file repository; injected into CategoriesLoader,
  // FilterActivity and MyListingListFragment.
  private Provider<CategoriesBroker> provideCategoriesBrokerProvider;

  // Tracker built from the application. Nothing is injected with it directly; it exists only as
  // the input to the Google Analytics provider below.
  private Provider<Tracker> provideTrackerProvider;

  // Wraps the tracker; its only consumer is the combined analytics provider.
  private Provider<GoogleAnalyticsProvider> provideGoogleAnalyticsProvider;

  // Built from the application; like the Google provider, it is consumed only by the combined
  // analytics provider.
  private Provider<FirebaseAnalyticsProvider> provideFirebaseAnalyticsProvider;

  // Combines the Google and Firebase providers into one Analytics object, which is injected into
  // IntroActivity, HorizontalMessagingService and AnalyticsBuilder.
  private Provider<Analytics> provideAnalyticsProvider;

  // Listings broker built from the file repository; injected only into LandingFragment and
  // MyBusinessesLoader.
  private Provider<ListingsBroker> providesListingsBrokerProvider;

  // Private, so the only way in is Builder.build, which has already rejected a missing module
  // before this runs.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    // Once this returns, every provider field is non-null; all accessors and inject helpers read
    // those fields without checks and rely on that.
    initialize(applicationModuleParam);

  }

  // Each call returns a fresh Builder. Every component built from one gets its own providers, so
  // two components hold two separate sets of services, for example two user brokers.
  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each provider field is read as an argument when a dependent factory is created,
  // so it must be assigned above its first use. If the user broker line moved above the file
  // repository line, that factory would capture null. Nothing is created here; the factories only
  // keep references until get() is called.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // DoubleCheck.provider makes the first get() call the wrapped factory and store the result.
    // Later calls return that stored instance, and locking makes concurrent first calls from
    // different threads still yield a single instance.
    this.providesApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModuleParam));
    this.provideFileRespositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFileRespositoryFactory.create(applicationModuleParam, providesApplicationProvider));
    this.provideSharedPrefsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPrefsRepositoryFactory.create(applicationModuleParam, providesApplicationProvider));
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsRepositoryFactory.create(applicationModuleParam, providesApplicationProvider));
    // Worked trace on a fresh component: the first userBroker() call runs get() here. That in turn
    // gets the application, file repository and settings repository, creating and caching each one
    // before the module builds the broker once. A later MainActivity injection then reuses all
    // four cached objects.
    this.provideUserBrokerProvider = DoubleCheck.provider(ApplicationModule_ProvideUserBrokerFactory.create(applicationModuleParam, providesApplicationProvider, provideFileRespositoryProvider, provideSettingsRepositoryProvider));
    // Depends only on the settings repository, so its first get() may also create that repository
    // if nothing has asked for it yet.
    this.provideSettingsDataBrokerProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsDataBrokerFactory.create(applicationModuleParam, provideSettingsRepositoryProvider));
    this.provideNetworkUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkUtilFactory.create(applicationModuleParam, providesApplicationProvider));
    // The only factory besides the application's that takes just the module; its RemoteConfig is
    // whatever the module returns.
    this.provideRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigFactory.create(applicationModuleParam));
    this.provideCategoriesBrokerProvider = DoubleCheck.provider(ApplicationModule_ProvideCategoriesBrokerFactory.create(applicationModuleParam, provideFileRespositoryProvider));
    // First link of the analytics chain: tracker, then Google provider, then the combined
    // Analytics object below.
    this.provideTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideTrackerFactory.create(applicationModuleParam, providesApplicationProvider));
    this.provideGoogleAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleAnalyticsProviderFactory.create(applicationModuleParam, provideTrackerProvider));
    this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideFirebaseAnalyticsProviderFactory.create(applicationModuleParam, providesApplicationProvider));
    // The first get() here can create the tracker, both analytics providers and the application if
    // none exist yet. That happens when the first IntroActivity, HorizontalMessagingService or
    // AnalyticsBuilder is injected.
    this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(applicationModuleParam, provideGoogleAnalyticsProvider, provideFirebaseAnalyticsProvider));
    // Shares the cached file repository with the user and categories brokers, so all three work
    // against the same repository instance.
    this.providesListingsBrokerProvider = DoubleCheck.provider(ApplicationModule_ProvidesListingsBrokerFactory.create(applicationModuleParam, provideFileRespositoryProvider));
  }

  // Returns the cached broker; it is the same object every injected mUserBroker field holds.
  @Override
  public UserBroker userBroker() {
    return provideUserBrokerProvider.get();
  }

  // Returns the cached repository that every mSettingsRepository field, and every mSharedPrefs
  // field except RemoteConfig's mPrefs, also receives.
  @Override
  public SettingsRepository settingsRepository() {
    return provideSettingsRepositoryProvider.get();
  }

  // Each inject overload only delegates to its private helper. Java picks the overload by the
  // compile-time type of the argument, so the declared type at the call site decides which fields
  // get set.
  @Override
  public void inject(InjectWrapperUserBroker injectWrapperUserBroker) {
    injectUserBrokerWrapper(injectWrapperUserBroker);
  }

  // Sets only the user broker, but doing so first can create the application, file repository and
  // settings repository that the broker needs.
  @Override
  public void inject(HorizontalApplication application) {
    injectHorizontalApplication(application);
  }

  // Sets BaseActivity's fields and MessagesActivity's own user broker field.
  @Override
  public void inject(MessagesActivity messagesActivity) {
    injectMessagesActivity(messagesActivity);
  }

  @Override
  public void inject(EnquiriesListFragment enquiriesListFragment) {
    injectEnquiriesListFragment(enquiriesListFragment);
  }

  @Override
  public void inject(ChatListFragment chatListFragment) {
    injectChatListFragment(chatListFragment);
  }

  // Sets the four BaseActivity fields plus four of MainActivity's own.
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CategorySelectActivity categorySelectActivity) {
    injectCategorySelectActivity(categorySelectActivity);
  }

  // Gives the loader the categories broker, creating it and the file repository on first use.
  @Override
  public void inject(CategoriesLoader categoriesLoader) {
    injectCategoriesLoader(categoriesLoader);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ChatDetailActivity chatDetailActivity) {
    injectChatDetailActivity(chatDetailActivity);
  }

  @Override
  public void inject(ListingListFragment listingListFragment) {
    injectListingListFragment(listingListFragment);
  }

  @Override
  public void inject(MyListingListFragment myListingListFragment) {
    injectMyListingListFragment(myListingListFragment);
  }

  @Override
  public void inject(ListingDetailsActivity listingDetailsActivity) {
    injectListingDetailsActivity(listingDetailsActivity);
  }

  @Override
  public void inject(ListingCreateActivity listingCreateActivity) {
    injectListingCreateActivity(listingCreateActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  @Override
  public void inject(BuyActivity buyActivity) {
    injectBuyActivity(buyActivity);
  }

  // Supplies five services to the messaging service, more than any other non-activity target here.
  @Override
  public void inject(HorizontalMessagingService horizontalMessagingService) {
    injectHorizontalMessagingService(horizontalMessagingService);
  }

  @Override
  public void inject(IntroActivity introActivity) {
    injectIntroActivity(introActivity);
  }

  // Sets only the four fields declared through BaseActivity. A subclass instance passed through a
  // BaseActivity-typed reference lands here, so its subclass-specific fields stay unset.
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(AlertsListFragment alertsListFragment) {
    injectAlertsListFragment(alertsListFragment);
  }

  @Override
  public void inject(AlertsListActivity alertsListActivity) {
    injectAlertsListActivity(alertsListActivity);
  }

  @Override
  public void inject(AlertsLoader alertsLoader) {
    injectAlertsLoader(alertsLoader);
  }

  @Override
  public void inject(BusinessesFragment businessesFragment) {
    injectBusinessesFragment(businessesFragment);
  }

  @Override
  public void inject(MyBusinessesActivity myBusinessesActivity) {
    injectMyBusinessesActivity(myBusinessesActivity);
  }

  @Override
  public void inject(BusinessDetailsFragment businessDetailsFragment) {
    injectBusinessDetailsFragment(businessDetailsFragment);
  }

  @Override
  public void inject(ContactUsActivity contactUsActivity) {
    injectContactUsActivity(contactUsActivity);
  }

  @Override
  public void inject(FabContact fabContact) {
    injectFabContact(fabContact);
  }

  @Override
  public void inject(LandingFragment landingFragment) {
    injectLandingFragment(landingFragment);
  }

  @Override
  public void inject(CardSupportPlans cardSupportPlans) {
    injectCardSupportPlans(cardSupportPlans);
  }

  @Override
  public void inject(NavigationView navigationView) {
    injectNavigationView(navigationView);
  }

  @Override
  public void inject(AnalyticsBuilder analyticsBuilder) {
    injectAnalyticsBuilder(analyticsBuilder);
  }

  @Override
  public void inject(OrdersListFragment ordersListFragment) {
    injectOrdersListFragment(ordersListFragment);
  }

  @Override
  public void inject(OrdersListActivity ordersListActivity) {
    injectOrdersListActivity(ordersListActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MyBusinessesLoader myBusinessesLoader) {
    injectMyBusinessesLoader(myBusinessesLoader);
  }

  // Gives the debugger the settings repository through its mSharedPrefs field.
  @Override
  public void inject(AnalyticsDebugger debugger) {
    injectAnalyticsDebugger(debugger);
  }

  @Override
  public void inject(LandingCardListingList landingCardListingList) {
    injectLandingCardListingList(landingCardListingList);
  }

  @Override
  public void inject(ExternalClickListener externalClickListener) {
    injectExternalClickListener(externalClickListener);
  }

  @Override
  public void inject(BusinessDetailsActivity businessDetailsActivity) {
    injectBusinessDetailsActivity(businessDetailsActivity);
  }

  // Gives CacheListings both the file repository and the settings repository.
  @Override
  public void inject(CacheListings listings) {
    injectCacheListings(listings);
  }

  @Override
  public void inject(CreditBundleActivity creditBundleActivity) {
    injectCreditBundleActivity(creditBundleActivity);
  }

  @Override
  public void inject(MobileVerificationActivity mobileVerificationActivity) {
    injectMobileVerificationActivity(mobileVerificationActivity);
  }

  @Override
  public void inject(ChatFileUploadActivity chatFileUploadActivity) {
    injectChatFileUploadActivity(chatFileUploadActivity);
  }

  @Override
  public void inject(MyListingsActivity myListingsActivity) {
    injectMyListingsActivity(myListingsActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(MyAccountActivity myAccountActivity) {
    injectMyAccountActivity(myAccountActivity);
  }

  @Override
  public void inject(BottomNavigationView bottomNavigationView) {
    injectBottomNavigationView(bottomNavigationView);
  }

  @Override
  public void inject(CreateListingSegmentDetailsFragment createListingSegmentDetailsFragment) {
    injectCreateListingSegmentDetailsFragment(createListingSegmentDetailsFragment);
  }

  @Override
  public void inject(CheckoutFragment checkoutFragment) {
    injectCheckoutFragment(checkoutFragment);
  }

  @Override
  public void inject(MyCreditsTypeView myCreditsTypeView) {
    injectMyCreditsTypeView(myCreditsTypeView);
  }

  @Override
  public void inject(ListingView listingView) {
  }

  // Fills the mPrefs field of the RemoteConfig passed in with the shared-prefs repository.
  // provideRemoteConfigProvider takes no inputs, so this call is how a RemoteConfig gets its prefs
  // from this component.
  @Override
  public void inject(RemoteConfig remoteConfig) {
    injectRemoteConfig(remoteConfig);
  }

  @Override
  public void inject(DealsListingListFragment dealsListingListFragment) {
    injectDealsListingListFragment(dealsListingListFragment);
  }

  // Helpers return the instance they were given, so they can be chained; the public overloads
  // discard that return value.
  @CanIgnoreReturnValue
  private InjectWrapperUserBroker injectUserBrokerWrapper(InjectWrapperUserBroker instance) {
    // The wrapper's only dependency is the user broker, so injecting it can create the broker's
    // three inputs on first use.
    InjectWrapperUserBroker_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private HorizontalApplication injectHorizontalApplication(HorizontalApplication instance) {
    HorizontalApplication_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // BaseActivity's four fields are set first, then the subclass's own user broker field. Both user
  // broker fields end up holding the same cached instance.
  @CanIgnoreReturnValue
  private MessagesActivity injectMessagesActivity(MessagesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MessagesActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // List fragments start with BaseListFragment's settings repository field and then set their own
  // fields; this one adds only remote config.
  @CanIgnoreReturnValue
  private EnquiriesListFragment injectEnquiriesListFragment(EnquiriesListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    EnquiriesListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ChatListFragment injectChatListFragment(ChatListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    ChatListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ChatListFragment_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    ChatListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // After the four base fields, sets four of MainActivity's own. Its mSharedPrefs field receives
  // the settings repository, so the same four services are each set twice, on base and subclass
  // fields.
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MainActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    MainActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MainActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    MainActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    return instance;
  }

  // Sets the same four fields as injectBaseActivity and nothing else, since this activity declares
  // no injected fields of its own here.
  @CanIgnoreReturnValue
  private CategorySelectActivity injectCategorySelectActivity(CategorySelectActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // The loader's single field is the categories broker.
  @CanIgnoreReturnValue
  private CategoriesLoader injectCategoriesLoader(CategoriesLoader instance) {
    CategoriesLoader_MembersInjector.injectMCategoriesBroker(instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  // Adds the categories broker to the four base fields, so a first injection here can also create
  // the file repository.
  @CanIgnoreReturnValue
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    FilterActivity_MembersInjector.injectMCategoriesBroker(instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  // After the base fields, sets its own remote config and mSharedPrefs; the latter receives the
  // settings repository.
  @CanIgnoreReturnValue
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    SplashActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    SplashActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Calls no BaseActivity injector and sets only IntroActivity's own four fields. It is the one
  // activity helper that supplies analytics, so its first run may build the whole analytics chain.
  @CanIgnoreReturnValue
  private IntroActivity injectIntroActivity(IntroActivity instance) {
    IntroActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    IntroActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    IntroActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    IntroActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // Adds the settings repository on the activity's own field after the base four.
  @CanIgnoreReturnValue
  private ChatDetailActivity injectChatDetailActivity(ChatDetailActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ChatDetailActivity_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Walks three layers in order: BaseListFragment, BaseListingListFragment, then
  // ListingListFragment itself. The settings repository, user broker and remote config are each
  // set on more than one layer's field, always with the same cached instance.
  @CanIgnoreReturnValue
  private ListingListFragment injectListingListFragment(ListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    ListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    ListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingListFragment_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    return instance;
  }

  // Shares the first two layers with ListingListFragment, then adds only the categories broker at
  // its own layer.
  @CanIgnoreReturnValue
  private MyListingListFragment injectMyListingListFragment(MyListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    MyListingListFragment_MembersInjector.injectMCategoriesBroker(instance, provideCategoriesBrokerProvider.get());
    return instance;
  }

  // Base four, then mSharedPrefs from the settings repository.
  @CanIgnoreReturnValue
  private ListingDetailsActivity injectListingDetailsActivity(ListingDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingDetailsActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four, then its own remote config and mSharedPrefs.
  @CanIgnoreReturnValue
  private ListingCreateActivity injectListingCreateActivity(ListingCreateActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingCreateActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    ListingCreateActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four, then its own user broker.
  @CanIgnoreReturnValue
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    RegisterActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // Base four, then its own remote config and mSharedPrefs.
  @CanIgnoreReturnValue
  private BuyActivity injectBuyActivity(BuyActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BuyActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BuyActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Order is settings broker, user broker, analytics, shared-prefs repository, file repository.
  // The analytics step can create the tracker and both analytics providers the first time any
  // target needs them.
  @CanIgnoreReturnValue
  private HorizontalMessagingService injectHorizontalMessagingService(
      HorizontalMessagingService instance) {
    HorizontalMessagingService_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    HorizontalMessagingService_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    HorizontalMessagingService_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    HorizontalMessagingService_MembersInjector.injectMSharedPrefsRepository(instance, provideSharedPrefsRepositoryProvider.get());
    HorizontalMessagingService_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    return instance;
  }

  // This four-field block is repeated at the start of every activity helper except IntroActivity's
  // and ChatFileUploadActivity's, which call no BaseActivity injector.
  @CanIgnoreReturnValue
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base list field, then its own remote config.
  @CanIgnoreReturnValue
  private AlertsListFragment injectAlertsListFragment(AlertsListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    AlertsListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four, then its own remote config.
  @CanIgnoreReturnValue
  private AlertsListActivity injectAlertsListActivity(AlertsListActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    AlertsListActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base list field, then its own remote config and user broker.
  @CanIgnoreReturnValue
  private BusinessesFragment injectBusinessesFragment(BusinessesFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BusinessesFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BusinessesFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // The loader gets only the file repository.
  @CanIgnoreReturnValue
  private AlertsLoader injectAlertsLoader(AlertsLoader instance) {
    AlertsLoader_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    return instance;
  }

  // Base four, then its own user broker.
  @CanIgnoreReturnValue
  private MyBusinessesActivity injectMyBusinessesActivity(MyBusinessesActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyBusinessesActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // Goes through both list base layers like the listing fragments, then sets its own mSharedPrefs,
  // user broker and remote config. That gives it three settings repository fields that all hold
  // one instance.
  @CanIgnoreReturnValue
  private BusinessDetailsFragment injectBusinessDetailsFragment(BusinessDetailsFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BusinessDetailsFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four only; this activity has no injected fields of its own here.
  @CanIgnoreReturnValue
  private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // The contact view gets only the user broker.
  @CanIgnoreReturnValue
  private FabContact injectFabContact(FabContact instance) {
    FabContact_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // One of the two targets of the listings broker; the first injection can therefore create the
  // file repository as well.
  @CanIgnoreReturnValue
  private LandingFragment injectLandingFragment(LandingFragment instance) {
    LandingFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LandingFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    LandingFragment_MembersInjector.injectMListingsBroker(instance, providesListingsBrokerProvider.get());
    LandingFragment_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Needs only remote config, which has no provider inputs, so no other service is created.
  @CanIgnoreReturnValue
  private CardSupportPlans injectCardSupportPlans(CardSupportPlans instance) {
    CardSupportPlans_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Sets user broker, settings broker and remote config on the navigation view.
  @CanIgnoreReturnValue
  private NavigationView injectNavigationView(NavigationView instance) {
    NavigationView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    NavigationView_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    NavigationView_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Sets analytics first, then the user and settings brokers.
  @CanIgnoreReturnValue
  private AnalyticsBuilder injectAnalyticsBuilder(AnalyticsBuilder instance) {
    AnalyticsBuilder_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    AnalyticsBuilder_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    AnalyticsBuilder_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    return instance;
  }

  // Base list field, then its own remote config.
  @CanIgnoreReturnValue
  private OrdersListFragment injectOrdersListFragment(OrdersListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    OrdersListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four, then its own remote config.
  @CanIgnoreReturnValue
  private OrdersListActivity injectOrdersListActivity(OrdersListActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    OrdersListActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four, then its own user broker and mSharedPrefs.
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    LoginActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    LoginActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // The loader gets only the listings broker.
  @CanIgnoreReturnValue
  private MyBusinessesLoader injectMyBusinessesLoader(MyBusinessesLoader instance) {
    MyBusinessesLoader_MembersInjector.injectMListingsBroker(instance, providesListingsBrokerProvider.get());
    return instance;
  }

  // The debugger's mSharedPrefs field receives the settings repository.
  @CanIgnoreReturnValue
  private AnalyticsDebugger injectAnalyticsDebugger(AnalyticsDebugger instance) {
    AnalyticsDebugger_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // The landing card's single field is the settings repository.
  @CanIgnoreReturnValue
  private LandingCardListingList injectLandingCardListingList(LandingCardListingList instance) {
    LandingCardListingList_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // The click listener's mSharedPrefs field receives the settings repository.
  @CanIgnoreReturnValue
  private ExternalClickListener injectExternalClickListener(ExternalClickListener instance) {
    ExternalClickListener_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four, then mSharedPrefs from the settings repository.
  @CanIgnoreReturnValue
  private BusinessDetailsActivity injectBusinessDetailsActivity(BusinessDetailsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BusinessDetailsActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // File repository first, then mSharedPrefs from the settings repository.
  @CanIgnoreReturnValue
  private CacheListings injectCacheListings(CacheListings instance) {
    CacheListings_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    CacheListings_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four, then its own remote config.
  @CanIgnoreReturnValue
  private CreditBundleActivity injectCreditBundleActivity(CreditBundleActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    CreditBundleActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four, then its own user broker.
  @CanIgnoreReturnValue
  private MobileVerificationActivity injectMobileVerificationActivity(
      MobileVerificationActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MobileVerificationActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // Calls no BaseActivity injector; the only field set is the settings repository.
  @CanIgnoreReturnValue
  private ChatFileUploadActivity injectChatFileUploadActivity(ChatFileUploadActivity instance) {
    ChatFileUploadActivity_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four, then mSharedPrefs from the settings repository.
  @CanIgnoreReturnValue
  private MyListingsActivity injectMyListingsActivity(MyListingsActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyListingsActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Base four only, with nothing specific to this activity.
  @CanIgnoreReturnValue
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Base four, then four of its own that repeat the same services, so the user broker, settings
  // broker and remote config each appear on two fields.
  @CanIgnoreReturnValue
  private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
    BaseActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BaseActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BaseActivity_MembersInjector.injectMNetworkUtil(instance, provideNetworkUtilProvider.get());
    BaseActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyAccountActivity_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    MyAccountActivity_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    MyAccountActivity_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    MyAccountActivity_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // Same three services as NavigationView: user broker, settings broker and remote config.
  @CanIgnoreReturnValue
  private BottomNavigationView injectBottomNavigationView(BottomNavigationView instance) {
    BottomNavigationView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    BottomNavigationView_MembersInjector.injectMSettingsBroker(instance, provideSettingsDataBrokerProvider.get());
    BottomNavigationView_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    return instance;
  }

  // Sets user broker, remote config and mSharedPrefs, the latter from the settings repository.
  @CanIgnoreReturnValue
  private CreateListingSegmentDetailsFragment injectCreateListingSegmentDetailsFragment(
      CreateListingSegmentDetailsFragment instance) {
    CreateListingSegmentDetailsFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    CreateListingSegmentDetailsFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    CreateListingSegmentDetailsFragment_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // Sets user broker and mSharedPrefs from the settings repository.
  @CanIgnoreReturnValue
  private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
    CheckoutFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    CheckoutFragment_MembersInjector.injectMSharedPrefs(instance, provideSettingsRepositoryProvider.get());
    return instance;
  }

  // The credits view gets only the user broker.
  @CanIgnoreReturnValue
  private MyCreditsTypeView injectMyCreditsTypeView(MyCreditsTypeView instance) {
    MyCreditsTypeView_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    return instance;
  }

  // The only helper that sets RemoteConfig's mPrefs, and it fills that field from the shared-prefs
  // repository, not the settings repository.
  @CanIgnoreReturnValue
  private RemoteConfig injectRemoteConfig(RemoteConfig instance) {
    RemoteConfig_MembersInjector.injectMPrefs(instance, provideSharedPrefsRepositoryProvider.get());
    return instance;
  }

  // Same three-layer pattern as ListingListFragment, and its own layer receives the same three
  // services.
  @CanIgnoreReturnValue
  private DealsListingListFragment injectDealsListingListFragment(
      DealsListingListFragment instance) {
    BaseListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    BaseListingListFragment_MembersInjector.injectMSettingsRepository(instance, provideSettingsRepositoryProvider.get());
    BaseListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    DealsListingListFragment_MembersInjector.injectMUserBroker(instance, provideUserBrokerProvider.get());
    DealsListingListFragment_MembersInjector.injectMRemoteConfig(instance, provideRemoteConfigProvider.get());
    DealsListingListFragment_MembersInjector.injectMFileRepository(instance, provideFileRespositoryProvider.get());
    return instance;
  }

  // Collects the single required module before a component can exist; it keeps no other state.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so this method never stores null; calling
     * it again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if applicationModule was never set.
     * Each call builds a new component with fresh providers, so calling build twice on one builder
     * yields two independent service graphs.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
