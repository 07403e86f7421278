package app.chat;

import android.content.Context;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The application context, kept when a plug-in attaches, for code that has no context of its own. */
public final class ChatAction {
    public static Context context;

    private ChatAction() {
    }

    public static Context getContext() {
        return context;
    }

    /** A date as ISO 8601 text in UTC with milliseconds, as the crash reporter writes dates. */
    public static String formatTimestamp(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
