// A library session's state: its attach callback, source and id.
package sessions;

public class SessionState {
    public Runnable onAttach;
    public Source source;

    public Object getId() {
        return null;
    }

    public static class Source {
        public Object value;
    }
}
