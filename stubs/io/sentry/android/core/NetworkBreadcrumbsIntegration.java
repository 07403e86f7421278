// Stand-in for the crash reporter's network breadcrumbs integration (k: its lock, n: its callback, h: context, j: logger).
package io.sentry.android.core;

import android.content.Context;
import android.net.ConnectivityManager;
import io.sentry.ILogger;

public class NetworkBreadcrumbsIntegration {
    public final Object k = new Object();
    public ConnectivityManager.NetworkCallback n;
    public Context h;
    public ILogger j;
}
