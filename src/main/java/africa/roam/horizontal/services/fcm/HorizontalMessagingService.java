/*
 * Handles incoming push messages for the app. Each data message is routed by its type to one of
 * these: a settings or user update, an event-bus post, a server fetch, or a system notification.
 * Messages without data go to the base class's sendNotification. The service registers on the
 * default EventBus in onCreate. A chat push sets chatPending, fetches the thread and then its
 * messages through two chained response classes, and waits one second before showing a
 * notification, so that a NewChatMessagesDisplayed event can cancel it. chatPending, chatThread,
 * handler and destroyed are shared between those callbacks and onDestroy, and token refreshes
 * re-register the device.
 */
package africa.roam.horizontal.services.fcm;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.AlertsGetResponse;
import africa.roam.horizontal.api.response.ChatGetThreadsResponse;
import africa.roam.horizontal.api.response.UserGetResponse;
import africa.roam.horizontal.brokers.SettingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.jobqueue.chat.ChatNotificationReceived;
import africa.roam.horizontal.jobqueue.chat.NewChatMessagesDisplayed;
import africa.roam.horizontal.jobqueue.messages.MessageReceived;
import africa.roam.horizontal.jobqueue.nav.ListingsViewsUpdated;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.notification.AlertNotification;
import africa.roam.horizontal.notification.ChatNotification;
import africa.roam.horizontal.notification.CreditsDepletedNotification;
import africa.roam.horizontal.notification.ListingRejectedNotification;
import africa.roam.horizontal.notification.UpgradeNotification;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.objects.alerts.Alert;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.objects.chats.ChatThread;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.utils.UserFlowHelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import za.co.lorrono.library.analytics.Analytics;
import za.co.lorrono.library.fcm.MessagingService;
import za.co.lorrono.library.fcm.NotificationMessage;

public class HorizontalMessagingService extends MessagingService {

    @Inject
    SettingsBroker settingsBroker;
    @Inject
    UserBroker userBroker;
    @Inject
    Analytics analytics;
    @Inject
    SharedPrefsRepository sharedPrefsRepository;
    @Inject
    FileRepository fileRepository;

    /**
     * True from the moment a NEW_CHAT_MESSAGE push starts its fetches until a
     * NewChatMessagesDisplayed event arrives. The delayed runnable shows the chat notification
     * only while this is still true, and onDestroy keeps the bus registration while it is true.
     */
    private boolean chatPending;
    /**
     * Last thread stored by a successful threads fetch. ChatMessagesResponse reads it later, so it
     * holds whatever the most recent fetch stored.
     */
    private ChatThread chatThread;
    /**
     * Non-null only while a one-second delayed chat notification is scheduled. It acts as a guard,
     * so overlapping message responses schedule at most one runnable at a time.
     */
    private Handler handler;
    private ChatNotification chatNotification;
    /**
     * Set in onDestroy so that the delayed runnable knows it must unregister from the bus itself.
     */
    private boolean destroyed;

    @Override
    protected PendingIntent getPendingIntent(String type) {
        // The type is ignored, so every notification opens MainActivity. CLEAR_TOP brings an
        // existing instance forward by finishing the activities above it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every type uses request code 0 with the same intent, so the system treats these as one
        // PendingIntent. ONE_SHOT lets it fire once, and IMMUTABLE stops the receiver from filling
        // in the intent.
        return PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    protected int getSmallIcon(String type) {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected int getLargeIcon(String type) {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected void initInjection() {
        // Fills the @Inject fields from the application component. onNewToken also calls this when
        // it finds the fields still empty.
        HorizontalApplication.component().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here is what lets onEventMainThread receive NewChatMessagesDisplayed and
        // clear chatPending.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // The service is stopped before a chat push's fetches and delay end. That run still needs
        // NewChatMessagesDisplayed, so it unregisters when it is done.
        if (!chatPending) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNotificationProcessed(NotificationMessage message) {
        // nothing to do here
    }

    @Override
    protected void onCustomMessageReceived(NotificationMessage message) throws Exception {
        Log.d("HorizontalMessagingServ", "Message: " + message);

        // A message with an empty data payload skips the switch and is handed to the base class's
        // sendNotification.
        if (message.getData().size() > 0) {
            switch (message.getType()) {
                case("TYPE_ALERT_MESSAGE"):
                    // Increments the stored count by one per push before posting, so
                    // MessageReceived subscribers see the new count.
                    settingsBroker.setNewMessageCount(settingsBroker.getNewMessageCount() + 1);
                    EventBus.getDefault().post(new MessageReceived());
                    sendNotification(message);
                    break;
                case("ALERTS"):
                    // The id is parsed as an int and widened to long. A missing or non-numeric
                    // value throws NumberFormatException out of this method.
                    long alertId = Integer.valueOf(message.getData("alert_id"));

                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<Long>>(){}.getType();
                    // listing_ids is a JSON array of numbers read into a list of Long; for example
                    // "[12,40]" gives [12, 40].
                    ArrayList<Long> listingIds = gson.fromJson(message.getData("listing_ids"), listType);

                    Alert alert = fileRepository.getAlert(alertId);

                    // Alerts not found in local storage are skipped. Otherwise their listings are
                    // fetched, and AlertListingsResponse shows the notification when the fetch
                    // succeeds.
                    if (alert != null) {
                        Api.with(getBaseContext()).listings(listingIds).into(new AlertListingsResponse(getBaseContext(), alert)).get();
                    }

                    break;
                case("TYPE_USER_CHAT_MESSAGES_COUNT_UPDATE"):
                    // Replaces the stored unread count with the pushed value instead of
                    // incrementing it.
                    int messageCount = Integer.parseInt(message.getData("messages_count"));
                    settingsBroker.setUnreadMessagesCount(messageCount);
                    break;
                case("TYPE_USER_LISTING_VIEWS_UPDATE"):
                    int allListingViews = Integer.parseInt(message.getData("views"));
                    int allListingPhoneViews = Integer.parseInt(message.getData("phone_views"));
                    settingsBroker.setAllListingsViewsCount(allListingViews, allListingPhoneViews);
                    EventBus.getDefault().post(new ListingsViewsUpdated());
                    break;
                case("NEW_CHAT_MESSAGE"):
                    String threadId = message.getData("thread_id");
                    long messageId = Long.parseLong(message.getData("id"));
                    // Set before the fetch starts so that an onDestroy during the fetches keeps
                    // the bus registration. The flow continues in ChatThreadsFetchResponse.
                    chatPending = true;
                    Api.with(getBaseContext()).chat("threads").verboseResponse().into(new ChatThreadsFetchResponse(getBaseContext(), messageId)).param("thread_id", threadId).get();
                    break;
                case("TYPE_MY_LISTINGS_UPDATE"):
                    break;
                case("TYPE_MY_BUSINESSES_UPDATE"):
                    // The flag is set whether or not the app is in the foreground. The user is
                    // fetched right away only in the foreground; otherwise only the flag is set.
                    settingsBroker.setShouldUpdateUser(true);
                    if (HorizontalApplication.IS_FOREGROUND) {
                        Api.with(getBaseContext()).user().into(new UserGetResponse(getBaseContext(), false, userBroker)).get();
                    }
                    break;
                case("TYPE_LISTING_REJECTED"):
                    String listingId = message.getData("listing_id");
                    String rejectionMessage = message.getData("message");

                    new ListingRejectedNotification(getApplicationContext(), listingId, rejectionMessage).show();
                    break;
                case("MOBILE_CHANGED"):
                case("PASSWORD_UPDATED"):
                    // Clears the logged-out flag on every one of these pushes, before deciding
                    // whether to log out.
                    settingsBroker.setHasLoggedOut(false);
                    // With the setting off, the first such push only turns it on, and later pushes
                    // act on it. For example: flag false sets it true with no logout. On the next
                    // push the flag is true, so the authentication error is posted in the
                    // foreground, or the logout-on-resume flag is set in the background.
                    if (settingsBroker.shouldLogoutOnPasswordChange()) {
                        if (HorizontalApplication.IS_FOREGROUND) {
                            EventBus.getDefault().post(
                                    new NetworkErrorAuthentication(
                                            ResponseMeta.getEmptyMeta(),
                                            getString(R.string.error_network_authentication_push),
                                            26
                                    )
                            );
                        } else {
                            settingsBroker.setShouldLogoutOnResume(true);
                        }
                    } else {
                        settingsBroker.setShouldLogoutOnPasswordChange(true);
                    }
                    break;
                case("MOBILE_VERIFIED"):
                    User user = userBroker.getUser();
                    // Marks the stored user as verified and saves it back; no server fetch is
                    // made.
                    user.setMobileVerified(true);
                    userBroker.saveUser(user);
                    break;
                case("CREDIT_CHANGED"):
                    User updatedUser = userBroker.getUser();
                    // Replaces the user's credits with a new Credits built from the pushed count,
                    // rather than adjusting the old value.
                    updatedUser.setCredits(new Credits(Integer.valueOf(message.getData("credits"))));
                    userBroker.saveUser(updatedUser);
                    break;
                case("TYPE_UPGRADE_LISTING"):
                    String upgradePushMessage = message.getMessage();
                    String upgradeTitle = message.getTitle();

                    new UpgradeNotification(getApplicationContext(), upgradeTitle, upgradePushMessage, message.getData("listing_id")).show();
                    break;
                case("TYPE_CREDITS_DEPLETED"):
                    String creditsDepletedPushMessage = message.getMessage();
                    String creditsDepletedPushTitle = message.getTitle();

                    new CreditsDepletedNotification(getApplicationContext(), creditsDepletedPushTitle, creditsDepletedPushMessage)
                            .show();
                    break;
                case("ALERTS_UPDATE"):
                    // The fetched alerts are handled by AlertsGetResponse; nothing else is updated
                    // here.
                    Api.with(getBaseContext()).alerts().into(new AlertsGetResponse(getBaseContext())).get();
                    break;
                default:
                    Log.d("HorizontalMessagingServ", "onMessageReceived: unhandled data type " + message.getType());
            }
        } else {
            sendNotification(message);
        }

        // Runs after the data handling for every message, so a message carrying both data and a
        // notification part is both handled and logged.
        if (message.isNotificationMessage()) {
            FirebaseCrashlytics.getInstance().log("Message Notification Body: " + message.getMessage());
            Log.d("HorizontalMessagingServ", "Message Notification Body: " + message.getMessage());
        }
    }

    @Override
    protected void unknownMessage(Exception e, RemoteMessage message) {
        Log.d("HorizontalMessagingServ", "Something went wrong: " + e.getMessage());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

        // A token may arrive before the @Inject fields have been filled, so injection runs here on
        // demand.
        if (userBroker == null) {
            initInjection();
        }

        // The token is saved before re-registering, so the stored token matches the one passed to
        // deviceRegister.
        sharedPrefsRepository.saveFirebaseToken(s);

        UserFlowHelper.deviceDeRegister(getBaseContext());
        UserFlowHelper.deviceRegister(getBaseContext(), userBroker, s);
    }

    /**
     * Called on the main thread when chat messages have been displayed. Clearing chatPending stops
     * an already scheduled chat notification from showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewChatMessagesDisplayed event) {
        chatPending = false;
    }

    /**
     * Handles the threads response for one chat push and carries the pushed message id on to the
     * messages fetch.
     */
    private class ChatThreadsFetchResponse extends ChatGetThreadsResponse {

        private long messageId;

        public ChatThreadsFetchResponse(Context context, long messageId) {
            super(context);
            this.messageId = messageId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // An empty thread list ends the chat flow here, with no messages fetch and no runnable
            // scheduled.
            if (!mChatThreads.isEmpty()) {
                // Takes the last thread in the list and stores it in the shared field for
                // ChatMessagesResponse.
                chatThread = mChatThreads.get(mChatThreads.size() - 1);
                Api.with(HorizontalMessagingService.this.getBaseContext()).chat("messages", chatThread.getId()).verboseResponse().into(new ChatMessagesResponse(HorizontalMessagingService.this.getBaseContext(), messageId)).get();
            }
        }
    }

    /**
     * Handles the messages of the chosen thread: it announces the pushed message and schedules the
     * delayed notification.
     */
    private class ChatMessagesResponse extends ApiResponse {

        private long messageId;

        public ChatMessagesResponse(Context context, long messageId) {
            super(context);
            this.messageId = messageId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            ArrayList<ChatMessage> chatMessages = ChatMessage.fromApi(getDataHelper().getArray("chat_messages"));

            // Every message whose id equals the pushed id is posted as ChatNotificationReceived.
            // With unique ids, that is at most one post.
            for (ChatMessage message: chatMessages) {
                if (message.getId() == messageId) {
                    EventBus.getDefault().post(new ChatNotificationReceived(message));
                }
            }

            // Skipped while a runnable is already pending, so a second push within the same second
            // adds no new notification.
            if (chatThread != null && handler == null) {

                // Built now with the full message list and the current user's id, but shown only
                // later, in the runnable.
                chatNotification = new ChatNotification(HorizontalMessagingService.this.getApplicationContext(), chatThread, chatMessages, userBroker.getUser().getId());
                // show the notification after one second, unless the new messages were displayed in the meantime
                handler = new Handler();

                // The no-argument Handler uses the looper of the thread running onSuccess, and the
                // runnable runs on that thread after 1000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If chatPending is still true, no NewChatMessagesDisplayed arrived during
                        // the delay, so the notification is shown.
                        if (chatPending) {
                            chatNotification.show();
                        }

                        // Cleared so that the next chat push can schedule its own runnable.
                        handler = null;
                        // If the service was destroyed while this runnable was pending, onDestroy
                        // left the registration in place, so it is removed here. isRegistered
                        // prevents a second unregister.
                        if (destroyed && EventBus.getDefault().isRegistered(HorizontalMessagingService.this)) {
                            EventBus.getDefault().unregister(HorizontalMessagingService.this);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Shows a notification for a locally stored alert together with the listings fetched for it.
     */
    private class AlertListingsResponse extends ApiResponse {

        private Alert alert;

        public AlertListingsResponse(Context context, Alert alert) {
            super(context);
            this.alert = alert;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // The listings come from the response's listings array, and the alert comes from the
            // constructor.
            new AlertNotification(
                    HorizontalMessagingService.this.getApplicationContext(),
                    alert,
                    Listing.fromApi(getDataHelper().getArray("listings"))
            ).show();
        }
    }
}
