// Stand-in for the crash reporter's activity frame metrics collector under its obfuscated name (a.impl: tracked activities, listener).
package io.sentry.android.core;

import java.util.ArrayList;

public class d_2 {
    public Holder a;

    /** Holds the collector. */
    public static class Holder {
        public Metrics impl;
    }

    /** The collector. */
    public static class Metrics {
        public final ArrayList trackedActivities = new ArrayList();
        public Object listener;
    }
}
