/*
 * Forwards a non-null URI string to MediaSourceHandler.handleUri. The first argument depends on
 * the mode: 3 for mode 0, and 1 for any other mode.
 */
package app.conversation.ui;

import app.notifications.MediaSourceHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriHandler extends Lambda implements Function1 {
    public final MediaSourceHandler handler;
    public final int mode;

    public UriHandler(MediaSourceHandler mediaSourceHandler, int i) {
        super(1);
        this.mode = i;
        this.handler = mediaSourceHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // Throws before the handler is called if the uri is null; the string is passed on
                // unparsed.
                Intrinsics.checkNotNullParameter(str, "uri");
                this.handler.handleUri(3, str);
                return Unit.INSTANCE;
            default:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "uri");
                this.handler.handleUri(1, str2);
                return Unit.INSTANCE;
        }
    }
}
