package africa.roam.horizontal.objects.user;

/**
 * EventBus event posted when the user logs in or out.
 */
public class UserStateChanged {
}
