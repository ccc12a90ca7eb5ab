/*
 * An empty final class that holds no constants and adds no behaviour.
 */
package africa.roam.horizontal.notification;

public final class NotificationConstants {
}
