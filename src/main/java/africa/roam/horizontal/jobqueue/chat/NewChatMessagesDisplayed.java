package africa.roam.horizontal.jobqueue.chat;

// Posted when new chat messages are shown on screen, so no notification is needed for them
public class NewChatMessagesDisplayed {
}
