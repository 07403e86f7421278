/*
 * Turns a (uri, source) pair into a call to CellUtils.handleLink with the captured media handler.
 * Both branches of invoke do the same work: they reject a null uri or source, make the call and
 * return Unit, so the mode only tells instances apart.
 */
package app.dispatch2;

import app.notifications.MediaSourceHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UriLinkHandler extends Lambda implements Function2 {
    public final int mode;
    public final MediaSourceHandler mediaHandler;

    public UriLinkHandler(MediaSourceHandler mediaHandler, int mode) {
        super(2);
        this.mode = mode;
        this.mediaHandler = mediaHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String uri = (String) obj;
                String source = (String) obj2;
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(source, "source");
                // The argument order differs from invoke's parameters: source comes first, the
                // handler second and uri last.
                CellUtils.handleLink(source, this.mediaHandler, uri);
                return Unit.INSTANCE;
            }
            default: {
                String uri = (String) obj;
                String source = (String) obj2;
                Intrinsics.checkNotNullParameter(uri, "uri");
                Intrinsics.checkNotNullParameter(source, "source");
                CellUtils.handleLink(source, this.mediaHandler, uri);
                return Unit.INSTANCE;
            }
        }
    }
}
