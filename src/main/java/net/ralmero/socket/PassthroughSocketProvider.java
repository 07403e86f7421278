package net.ralmero.socket;

import platform.FallbackPlatformState;

import platform.JsonFieldReader;

import javax.net.ssl.SSLSocket;

/**
 * Never matches, so a LazySocketAdapter built on this provider never creates its delegate and
 * reports no protocol.
 */
public final class PassthroughSocketProvider implements SocketProvider {
    @Override
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        return new PlatformSocketAdapter();
    }

    @Override
    public final boolean matches(SSLSocket sslSocket) {
        // Reads the platform state for its side effects; this provider never matches.
        boolean supported = FallbackPlatformState.supported;
        JsonFieldReader.initialize();
        return false;
    }
}
