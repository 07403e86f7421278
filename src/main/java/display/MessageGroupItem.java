package display;

/** A message log entry that groups several messages (ConversationScreenStateMapper keeps the log scrolled to one that ends it). */
public final class MessageGroupItem {
}
