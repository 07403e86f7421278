package app.messaging;

/** Called with the Dart side's reply to a key event message. */
public interface Handler {
    void onKeyEvent(Object reply);
}
