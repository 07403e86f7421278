package listeners;

/** Registered with the reader to be told when the capture's video is encoded. */
public interface VideoCompletionListener {
}
