package app.imaging;

/** Whether the process has room for another cached file. */
public interface Callback {
    boolean hasRoomForCache();
}
