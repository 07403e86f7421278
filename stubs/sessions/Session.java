// A library's session: its state and state-change callback.
package sessions;

public class Session {
    public SessionState state;
    public Runnable onStateChanged;
}
