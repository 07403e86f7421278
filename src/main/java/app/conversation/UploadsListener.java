/*
 * Collects lists of uploads for a controller. Each emitted list is handed, inside a new
 * ProcessResult, to k7.z_2.t with the controller's scope, and the upload session is then finished.
 * Both kinds run the same steps.
 */
package app.conversation;

import java.util.List;

import app.platform.PlatformProbe;
import app.uploads.UploadSession;

public final class UploadsListener implements kotlinx.coroutines.flow.FlowCollector {
    public final UploadSession session;
    public final ConversationController controller;
    public final int kind;

    public UploadsListener(ConversationController conversationController, UploadSession uploadSession, int i) {
        // The kind is stored but does not change what emit does.
        this.kind = i;
        this.controller = conversationController;
        this.session = uploadSession;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                final List list = (List) obj;
                ConversationController conversationController = this.controller;
                // getClass() null-checks the controller, and a null list throws through
                // checkNotNullParameter.
                conversationController.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "uploads");
                final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) conversationController.scope;
                int i = PlatformProbe.BASE_VALUE;
                k7.z_2.t(coroutineScope, null, 0, new ProcessResult(list, conversationController, null), 3);
                // finish runs as soon as k7.z_2.t returns, once for every emitted list.
                session.finish();
                break;
            default:
                final List list2 = (List) obj;
                ConversationController conversationController2 = this.controller;
                conversationController2.getClass();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "uploads");
                final kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) conversationController2.scope;
                int i2 = PlatformProbe.BASE_VALUE;
                k7.z_2.t(coroutineScope2, null, 0, new ProcessResult(list2, conversationController2, null), 3);
                session.finish();
                break;
        }
        // Returns Unit without suspending, so the collector can move on to the next value right
        // away.
        return kotlin.Unit.INSTANCE;
    }
}
