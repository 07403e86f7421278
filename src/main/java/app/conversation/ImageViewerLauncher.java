/*
 * Coroutine body that, given a scope, hands two tasks for the activity to k7.z_2.t in that scope:
 * ImageViewerInitializer2 first, then ImageViewerSetup. invoke makes a fresh copy bound to the new
 * continuation and scope, and runs its l with Unit at once.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

public final class ImageViewerLauncher extends U6.h_2 implements Function2<Object, Object, Object> {
    public Object coroutineScope;
    public final ImageViewerActivity activity;

    public ImageViewerLauncher(ImageViewerActivity imageViewerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        activity = imageViewerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        final ImageViewerLauncher imageViewerLauncher = new ImageViewerLauncher(this.activity, continuation);
        imageViewerLauncher.coroutineScope = obj;
        return imageViewerLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        ImageViewerLauncher imageViewerLauncher = (ImageViewerLauncher) a((kotlin.coroutines.Continuation) obj2, scope);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        imageViewerLauncher.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // A failed result is rethrown before either task is handed on.
        kotlin.ResultKt.throwOnFailure(obj);
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.coroutineScope;
        final ImageViewerActivity imageViewerActivity = this.activity;
        k7.z_2.t(coroutineScope, null, 0, new ImageViewerInitializer2(imageViewerActivity, null), 3);
        k7.z_2.t(coroutineScope, null, 0, new ImageViewerSetup(imageViewerActivity, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
