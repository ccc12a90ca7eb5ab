/*
 * Declares the app-wide Dagger component, built from ApplicationModule and scoped @Singleton, so
 * each @Singleton binding in that module is created once per component. Most methods are
 * members-injection entry points: a class such as RemoteConfig calls inject(this) on itself, and
 * the component fills its @Inject fields from the module's bindings. Two provision methods hand
 * the settings repository and the user broker to code that fetches them directly instead of being
 * injected.
 */
package africa.roam.horizontal.dagger;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.analytics.AnalyticsDebugger;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.loaders.AlertsLoader;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.services.fcm.HorizontalMessagingService;
import africa.roam.horizontal.ui.activities.AlertsListActivity;
import africa.roam.horizontal.ui.activities.BaseActivity;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ChatFileUploadActivity;
import africa.roam.horizontal.ui.activities.ContactUsActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ForgotPasswordActivity;
import africa.roam.horizontal.ui.activities.IntroActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MessagesActivity;
import africa.roam.horizontal.ui.activities.MobileVerificationActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.OrdersListActivity;
import africa.roam.horizontal.ui.activities.RegisterActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.fragments.AlertsListFragment;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.ui.fragments.ChatListFragment;
import africa.roam.horizontal.ui.fragments.CheckoutFragment;
import africa.roam.horizontal.ui.fragments.CreateListingSegmentDetailsFragment;
import africa.roam.horizontal.ui.fragments.DealsListingListFragment;
import africa.roam.horizontal.ui.fragments.EnquiriesListFragment;
import africa.roam.horizontal.ui.fragments.LandingFragment;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.horizontal.ui.fragments.MyListingListFragment;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.ui.views.BottomNavigationView;
import africa.roam.horizontal.ui.views.CardSupportPlans;
import africa.roam.horizontal.ui.views.FabContact;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.MyCreditsTypeView;
import africa.roam.horizontal.ui.views.NavigationView;
import africa.roam.horizontal.utils.CacheListings;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application wide dependencies
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
})
public interface ApplicationComponent {
    // Member injection follows the parameter's declared type, so only @Inject fields on that type
    // and its supertypes are filled; a subclass with @Inject fields of its own needs its own
    // method here.
    void inject(HorizontalApplication application);
    // InjectWrapperUserBroker resolves from this package, so it needs no import.
    void inject(InjectWrapperUserBroker wrapperUseBroker);
    void inject(AnalyticsDebugger analyticsDebugger);
    void inject(AnalyticsBuilder analyticsBuilder);

    void inject(AlertsLoader alertsLoader);
    void inject(CategoriesLoader categoriesLoader);
    void inject(MyBusinessesLoader myBusinessesLoader);
    // This takes the abstract config type, which is where mPrefs lives; the concrete subclass
    // reaches it through its inherited constructor.
    void inject(RemoteConfig remoteConfig);

    void inject(HorizontalMessagingService service);

    // If a subclass's method were dropped, a call passing that subclass would resolve to its
    // nearest listed supertype, such as BaseActivity, and leave the subclass's own @Inject fields
    // unset.
    void inject(BaseActivity baseActivity);
    void inject(MainActivity mainActivity);
    void inject(SplashActivity splashActivity);
    void inject(LoginActivity splashActivity);
    void inject(MobileVerificationActivity mobileVerificationActivity);
    void inject(RegisterActivity registerActivity);
    void inject(IntroActivity introActivity);
    void inject(ForgotPasswordActivity forgotPasswordActivity);
    void inject(ListingCreateActivity listingCreateActivity);
    void inject(ListingDetailsActivity listingDetailsActivity);
    void inject(CategorySelectActivity categorySelectActivity);
    void inject(BusinessDetailsActivity businessDetailsActivity);
    void inject(MyAccountActivity myAccountActivity);
    void inject(CreditBundleActivity creditBundleActivity);
    void inject(ChatFileUploadActivity chatFileUploadActivity);
    void inject(MessagesActivity messagesActivity);
    void inject(MyListingsActivity myListingsActivity);
    void inject(OrdersListActivity ordersListActivity);
    void inject(FilterActivity filterActivity);
    void inject(MyBusinessesActivity myBusinessesActivity);
    void inject(BuyActivity buyActivity);
    void inject(AlertsListActivity alertsListActivity);
    void inject(ContactUsActivity contactUsActivity);
    void inject(ChatDetailActivity chatDetailActivity);

    // Fragments and views are instantiated by the platform, so they receive dependencies through
    // these members-injection methods rather than from @Provides methods.
    void inject(LandingFragment landingFragment);
    void inject(CheckoutFragment purchaseSellFragment);
    void inject(BusinessesFragment businessesFragment);
    void inject(ListingListFragment listingListFragment);
    void inject(BusinessDetailsFragment businessDetailsFragment);
    void inject(DealsListingListFragment dealsListingListFragment);
    void inject(ChatListFragment chatListFragment);
    void inject(EnquiriesListFragment enquiriesListFragment);
    void inject(MyListingListFragment myListingListFragment);
    void inject(OrdersListFragment ordersListFragment);
    void inject(AlertsListFragment alertsListFragment);
    void inject(CreateListingSegmentDetailsFragment formatListingSegmentDetailsFragment);

    void inject(ExternalClickListener externalClickListener);
    void inject(LandingCardListingList landingCardListingList);
    void inject(BottomNavigationView bottomNavigationView);
    void inject(MyCreditsTypeView myCreditsTypeView);
    void inject(CardSupportPlans cardSupportPlans);
    void inject(FabContact fabContact);
    void inject(NavigationView navigationView);
    void inject(CacheListings cacheListings);
    void inject(ListingView listingView);

    // Provision methods return the module's scoped instances. settingsRepository() yields the
    // SharedPrefsRepository made by provideSettingsRepository, not the one bound as
    // SharedPrefsRepository.
    SettingsRepository settingsRepository();
    // Returns the single horizontal UserBroker, built from the application, the file repository
    // and the settings repository.
    UserBroker userBroker();
}
