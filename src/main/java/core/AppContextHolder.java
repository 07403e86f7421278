package core;

import android.content.Context;

import app.bridge3.ReaderPlugin;

/** The application context the reader runs in. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return ReaderPlugin.getContext();
    }
}
