package za.co.lorrono.library.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

/**
 * Base Firebase service. It parses each message, dispatches on its type ("text", "url" or custom)
 * and posts notifications on the default channel. Subclasses supply icons, intents, custom
 * handling and error reporting.
 */
public abstract class MessagingService
		extends FirebaseMessagingService {

	/**
	 * Default channel id used
	 */
	public static final String CHANNEL_ID_DEFAULT = "default_channel_id";

	/**
	 * Message type supported by default for a url message type
	 */
	public static final String TYPE_URL = "url";

	/**
	 * Message type supported by default for a text message type
	 */
	public static final String TYPE_TEXT = "text";

	/**
	 * JSON key used for a url message type
	 */
	public static final String KEY_URL = "url";

	/**
	 * Method to handle what happens when an unknown exception occurs in the system
	 *
	 * @param exception The exception that occurred
	 * @param message The original {@link RemoteMessage} that was recieved by Firebase
	 */
	protected abstract void unknownMessage(Exception exception, RemoteMessage message);

	/**
	 * Called at the start of each received message to set up injection
	 */
	protected abstract void initInjection();

	/**
	 * Get the large icon (larger icon that appears next to the notification text) to use for the
	 * passed in type
	 *
	 * @param type Type of the message
	 * @return int id of the drawable to use
	 */
	protected abstract int getLargeIcon(String type);

	/**
	 * Get the smalle icon (Small icon that appears in the status bar) to use for the
	 * passed in type
	 *
	 * @param type Type of the message
	 * @return int id of the drawable to use
	 */
	protected abstract int getSmallIcon(String type);

	/**
	 * Get the pending intent to use for the passed in notification type
	 *
	 * @param type Type of the message
	 * @return The pending intent to perform when the user taps on this notification
	 */
	protected abstract PendingIntent getPendingIntent(String type);

	/**
	 * Handle a notification of a custom type that isn't supported by default
	 *
	 * @param message the original message sent by Firebase
	 * @throws Exception Any exceptions that may occur when handling the notification
	 */
	protected abstract void onCustomMessageReceived(NotificationMessage message) throws Exception;

	/**
	 * Method called when a notification is successfully processed, use this for custom logic
	 * e.g. analytics tracking
	 *
	 * @param message The {@link NotificationMessage} that was received
	 */
	protected abstract void onNotificationProcessed(NotificationMessage message);

	/**
	 * Create a notification channel for use on new phones - required since Android 8.0
	 *
	 * @param context Context to use
	 * @param channelId Friendly channel id
	 * @param channelNameResId Resource id of the channel name
	 * @param channelDescriptionResId Resource id of the channel description
	 */
	public static void createChannel(Context context, String channelId,
	                                 @StringRes int channelNameResId,
	                                 @StringRes int channelDescriptionResId) {
		// Configure notification channel on devices with Android 8.0 or higher
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// NotificationChannel exists only from Android 8.0, hence the version check above.
			NotificationChannel channel = new NotificationChannel(channelId,
					context.getString(channelNameResId), NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription(context.getString(channelDescriptionResId));

			NotificationManager service = context.getSystemService(NotificationManager.class);
			service.createNotificationChannel(channel);
		}
	}

	private void showNotification(NotificationMessage notificationMessage,
	                              int smallIconResId, Bitmap largeIconBitmap,
	                              PendingIntent contentIntent) {
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
				.bigText(notificationMessage.getMessage())
				.setBigContentTitle(notificationMessage.getTitle());

		// Always posts to CHANNEL_ID_DEFAULT, so setup must have created that channel first. On
		// Android 8.0 and above, a post to a missing channel is not shown.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID_DEFAULT)
				.setSmallIcon(smallIconResId)
				.setLargeIcon(largeIconBitmap)
				.setContentTitle(notificationMessage.getTitle())
				.setContentText(notificationMessage.getMessage())
				.setAutoCancel(true)
				.setStyle(bigTextStyle);

		// A null intent leaves the notification with no tap action.
		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		}

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		builder.setSound(defaultSoundUri);

		// Waits 500 ms, then vibrates for 1000 ms.
		final long[] VIBRATION_PATTERN = {500, 1000};
		builder.setVibrate(VIBRATION_PATTERN);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed id 0 means each notification replaces the one shown before, instead of
		// stacking.
		notificationManager.notify(0, builder.build());
	}

	/**
	 * Handles the processing of a text message type, override for your own logic
	 *
	 * @param message the message that was received
	 * @throws InvalidFormatException if the message contains an invalid format
	 */
	protected void handleText(NotificationMessage message)
			throws InvalidFormatException {
		// Throwing here sends the message to unknownMessage, and onNotificationProcessed is
		// skipped.
		if (TextUtils.isEmpty(message.getTitle()) || TextUtils.isEmpty(message.getMessage())) {
			throw new InvalidFormatException("Messages of type text require both a message and title: " + message.toString());
		}
		sendNotification(message, getPendingIntent(TYPE_TEXT));
	}

	/**
	 * Handles the processing of a url message type, override for your own logic
	 *
	 * @param message the original message
	 * @throws InvalidFormatException if the message has an invalid format
	 */
	protected void handleUrl(NotificationMessage message, String imageUrl)
			throws InvalidFormatException {
		if (TextUtils.isEmpty(message.getMessage()) || TextUtils.isEmpty(message.getTitle()) ||
				TextUtils.isEmpty(imageUrl)) {
			throw new InvalidFormatException("Messages of type url require a message, title and url: " + message.toString());
		}

		// The "url" data value is opened by whichever app handles ACTION_VIEW for it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(imageUrl));

		PendingIntent pIntent = PendingIntent.getActivity(getBaseContext(), 0, intent,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
		sendNotification(message, pIntent);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Runs before any parsing, so subclass dependencies are ready for the abstract callbacks
		// below.
		initInjection();

		NotificationMessage notificationMessage = new NotificationMessage(remoteMessage);

		try {
			// Only the type is required here. Title and message are checked per type.
			if (!notificationMessage.isValid()) {
				throw new InvalidFormatException("Message type or click_action are required: " +
						notificationMessage.toString());
			}

			// Matching here is case-sensitive, unlike NotificationMessage.is. A null type cannot
			// reach the switch, because isValid rejects it.
			switch (notificationMessage.getType()) {
				case TYPE_TEXT:
					handleText(notificationMessage);
					break;
				case TYPE_URL:
					handleUrl(notificationMessage, notificationMessage.getData(KEY_URL));
					break;
				default:
					onCustomMessageReceived(notificationMessage);
					break;
			}

			// Reached only when the handler did not throw.
			onNotificationProcessed(notificationMessage);
		} catch (Exception e) {
			// Every exception, including those from subclass callbacks, ends here and is not
			// passed back to Firebase.
			unknownMessage(e, remoteMessage);
		}
	}

	/**
	 * Helper method to send a simple notification using the title and message for a notification
	 * and the type for the icons used in the notification
	 *
	 * @param message the original message sent by Firebase
	 */
	protected void sendNotification(NotificationMessage message) {
		PendingIntent pIntent;
		// For messages with a notification payload, the type holds click_action and becomes the
		// intent action. Data entries are added as extras.
		if (message.isNotificationMessage()) {
			Intent intent = new Intent(message.getType());

			// Check whether we have additional data on this notification
			if (message.getData() != null) {
				Iterator<Map.Entry<String, String>> dataIterator = message.getData().entrySet().iterator();
				while (dataIterator.hasNext()) {
					Map.Entry<String, String> entry = dataIterator.next();
					intent.putExtra(entry.getKey(), entry.getValue());
					// Entries are removed as they are copied, so the message's data map is empty
					// afterwards.
					dataIterator.remove();
				}
			}

			// FLAG_ONE_SHOT allows this intent to be sent only once.
			pIntent = PendingIntent.getActivity(getBaseContext(), 0,
					intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT |
							(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		} else {
			// Data-only messages take their tap intent from the subclass.
			pIntent = getPendingIntent(message.getType());
		}

		sendNotification(message, pIntent);
	}

	/**
	 * Helper method to send a notification
	 *
	 * @param message the original message sent by Firebase
	 * @param pendingIntent pending intent to perform when a user works on this
	 *                      notification
	 */
	protected void sendNotification(NotificationMessage message, PendingIntent pendingIntent) {
		int smallIconResId = getSmallIcon(message.getType());
		int largeIcon = getLargeIcon(message.getType());

		showNotificationWithResources(message, smallIconResId, largeIcon, pendingIntent);
	}

	/**
	 * Helper method to get a notification using resources
	 *
	 * @param message the original message sent by Firebase
	 * @param smallIconResId the resource id of the small icon to use in the
	 *                       status bar
	 * @param largeIconResId the resource id of the large icon to use next
	 *                       to the notification text
	 * @param intent the intent to perform when the notification is tapped
	 */
	private void showNotificationWithResources(NotificationMessage message, int smallIconResId,
	                                           int largeIconResId, PendingIntent intent) {
		// A resource that cannot be decoded gives a null bitmap, and the notification then has no
		// large icon.
		showNotification(message, smallIconResId,
				BitmapFactory.decodeResource(getResources(), largeIconResId), intent);
	}

	/**
	 * Setup the notification system, call this in your Application or Activity (only once) to setup the channel
	 * used in this service
	 *
	 * @param applicationContext Context for the function - make sure it's an application context
	 * @param channelNameResId Friendly name for the notification channel
	 * @param channelDescriptionResId Friendly description for the notification channel
	 */
	public static void setup(Context applicationContext, @StringRes int channelNameResId, @StringRes int channelDescriptionResId) {
		// Must run before the first notification is posted, or the channel will not exist on
		// Android 8.0 and above.
		MessagingService.createChannel(applicationContext, CHANNEL_ID_DEFAULT, channelNameResId,
				channelDescriptionResId);
	}
}
