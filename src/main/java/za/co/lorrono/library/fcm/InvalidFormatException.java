package za.co.lorrono.library.fcm;

/**
 * Thrown when a received message lacks the fields its type requires.
 */
public class InvalidFormatException extends Exception {

	public InvalidFormatException(String message) {
		super(message);
	}
}
