// Stand-in for a plug-in's activity event stream delegate.
package io.sentry.internal.debugmeta;

import android.app.Activity;

public class ActivityStreamDelegate {
    public ListenerRegistry listenerRegistry;
    public Object listener;
    public channels.EventSink eventSink;
    public Activity activity;

    public boolean isReady() {
        return false;
    }

    public void prepare() {
    }

    public void start() {
    }

    /** Where the delegate's listener is registered. */
    public static class ListenerRegistry {
        public void removeListener(Object listener) {
        }
    }
}
