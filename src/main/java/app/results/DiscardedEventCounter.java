package app.results;

import android.graphics.Bitmap;

import app.conversation.ContextHolder;
import app.response.ResponseWrapper;

/** The face service's reply to an uploaded liveness package, with the package and its images. */
public final class DiscardedEventCounter {
    public final ContextHolder holder;
    public final ResponseWrapper response;
    public final Bitmap[] images;
    public final Integer status;

    public DiscardedEventCounter(ContextHolder holder, ResponseWrapper response, Bitmap[] images, Integer status) {
        this.holder = holder;
        this.response = response;
        this.images = images;
        this.status = status;
    }
}
