package app.chat;

import android.content.Context;

/** The application context, kept when a plug-in attaches, for code that has no context of its own. */
public final class ChatAction {
    public static Context context;

    private ChatAction() {
    }

    public static Context getContext() {
        return context;
    }
}
