/*
 * Pairs a liveness capture activity with a context holder, so both travel together as one
 * immutable value set at construction.
 */
package app.facesdk;

import app.conversation.ContextHolder;

import com.ralnevio.facesdk.LivenessCaptureActivity;

public final class CaptureHolder {
    public final ContextHolder diContainer;
    public final LivenessCaptureActivity activity;

    public CaptureHolder(LivenessCaptureActivity activity, ContextHolder container) {
        this.activity = activity;
        this.diContainer = container;
    }
}
