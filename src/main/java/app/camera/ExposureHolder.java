package app.camera;

/** A camera request whose state holds the listener told of errors. */
public final class ExposureHolder {
    public final State state;

    public ExposureHolder(State state) {
        this.state = state;
    }

    public static final class State {
        public final ErrorCallback listener;

        public State(ErrorCallback listener) {
            this.listener = listener;
        }
    }

    public interface ErrorCallback {
        void onError(String message);
    }
}
