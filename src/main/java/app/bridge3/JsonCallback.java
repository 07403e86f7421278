package app.bridge3;

/** Sends one value back to the caller on the plug-in's channel. */
public interface JsonCallback {
    void send(Object value);
}
