package app.lang;

/** Told each window layout info the window manager reports. */
public interface WindowLayoutCallback {
    void onLayoutInfo(Object info);
}
