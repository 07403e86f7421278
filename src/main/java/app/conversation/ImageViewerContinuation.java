/*
 * Resumption object for ImageViewerActivity.m. Its l stores the result, sets the sign bit of label
 * and calls m again with itself, returning whatever m returns.
 */
package app.conversation;

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;

public final class ImageViewerContinuation extends U6.c_2 {
    public ImageViewerActivity cachedActivity;
    public final ImageViewerActivity activity;
    public int label;
    public Object result;

    public ImageViewerContinuation(ImageViewerActivity imageViewerActivity, kotlin.coroutines.Continuation continuation) {
        super(continuation);

        activity = imageViewerActivity;
    }

    @Override
    public final Object l(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return ImageViewerActivity.m(activity, this);
    }
}
