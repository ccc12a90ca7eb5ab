package africa.roam.horizontal.jobqueue.messages;

// Posted when a message push has raised the new message count
public class MessageReceived {
}
