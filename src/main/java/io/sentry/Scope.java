package io.sentry;

import io.sentry.protocol.t_2;

/**
 * The data attached to events: s = propagation context, l = options, m = session, o = the lock
 * for the active transaction, b = the active transaction, e = the screen, replay id.
 */
public final class Scope implements N {
    public PropagationContext s;
    public final SentryOptions l;
    public O1_2 m;
    public final Object o = new Object();
    public Object b;
    public String e;
    public t_2 replayId = t_2.i;
    /** What a reset clears (MultiServiceProvider's mode 16): a, d, f values, g breadcrumbs, i, j, k maps, r attachments. */
    public Object a;
    public Object d;
    public Object f;
    public final java.util.Queue g = new java.util.concurrent.ConcurrentLinkedQueue();
    public final java.util.Map i = new java.util.concurrent.ConcurrentHashMap();
    public final java.util.Map j = new java.util.concurrent.ConcurrentHashMap();
    public final java.util.Map k = new java.util.concurrent.ConcurrentHashMap();
    public final java.util.List r = new java.util.concurrent.CopyOnWriteArrayList();

    public Scope(SentryOptions options) {
        this.l = options;
        this.s = new PropagationContext();
    }

    /** A copy of the scope. */
    public Scope(Scope scope) {
        this.l = scope.l;
        this.s = scope.s;
        this.m = scope.m;
        this.b = scope.b;
        this.e = scope.e;
        this.replayId = scope.replayId;
        this.a = scope.a;
        this.d = scope.d;
        this.f = scope.f;
        this.g.addAll(scope.g);
        this.i.putAll(scope.i);
        this.j.putAll(scope.j);
        this.k.putAll(scope.k);
        this.r.addAll(scope.r);
    }

    /** Tells the scope's observers its breadcrumbs changed (no observers here). */
    public void a() {
    }

    /** Clears the active transaction. */
    public void b() {
        synchronized (o) {
            b = null;
        }
    }

    /** Sets the replay id. */
    public void c(t_2 replayId) {
        this.replayId = replayId;
    }
}
