package base;

import android.content.Context;

import app.bridge3.LocalizedString;
import app.imaging.LoggerBase;
import app.liveness.FaceServiceClient;
import app.liveness.FrameProcessor;

/**
 * Base of the SDK entry points: holds their logger; the face SDK's session providers also make
 * its processor and client and keep a listener and context. Also resolves the screens' strings,
 * letting the app's localization replace a resource string.
 */
public class StringResolver {
    public final int kind;
    public LoggerBase logger = new LoggerBase();
    public Object listener;
    public Object context;

    public StringResolver() {
        this(0);
    }

    public StringResolver(int kind) {
        this.kind = kind;
    }

    public FrameProcessor createProcessor() {
        return null;
    }

    public FaceServiceClient createClient() {
        return null;
    }

    /** The app's replacement for the string resId, if it gives one; the resource string otherwise. */
    public static String resolve(Context context, LocalizedString localized, int resId) {
        String key = context.getResources().getResourceEntryName(resId);
        String text = localized != null ? localized.getLocalizedString(key) : null;
        return text != null ? text : context.getString(resId);
    }
}
