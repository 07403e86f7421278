/*
 * Defers building a socket adapter until a socket first matches the provider, then routes protocol
 * selection and configuration through that one cached adapter.
 */
package net.ralmero.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

public final class LazySocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketProvider factory;

    public LazySocketAdapter(SocketProvider socketProvider) {
        this.factory = socketProvider;
    }

    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) {
        // Creation is retried on each call until some socket matches; after that the cached
        // adapter serves every socket, matching or not, and synchronization limits creation to
        // once.
        if (this.delegate == null && this.factory.matches(sslSocket)) {
            this.delegate = this.factory.createAdapter(sslSocket);
        }
        return this.delegate;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter socketAdapterDelegate = getDelegate(sslSocket);
        if (socketAdapterDelegate != null) {
            return socketAdapterDelegate.getSelectedProtocol(sslSocket);
        }
        // Without a delegate no protocol is reported.
        return null;
    }

    @Override
    public final boolean matches(SSLSocket sslSocket) {
        return this.factory.matches(sslSocket);
    }

    @Override
    public final boolean supportsAdapter() {
        // True even before any delegate exists.
        return true;
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter socketAdapterDelegate = getDelegate(sslSocket);
        // Configuration is skipped without error when no delegate could be created.
        if (socketAdapterDelegate != null) {
            socketAdapterDelegate.configureProtocols(sslSocket, hostname, protocols);
        }
    }
}
