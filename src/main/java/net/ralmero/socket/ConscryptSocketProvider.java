/*
 * Offers a Conscrypt adapter only when ConscryptCheck reports availability and the socket is a
 * Conscrypt socket.
 */
package net.ralmero.socket;

import platform.ConscryptState;

import platform.ConscryptCheck;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketProvider implements SocketProvider {
    @Override
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        // The socket is not inspected; each call returns a new adapter.
        return new ConscryptSocketAdapter();
    }

    @Override
    public final boolean matches(SSLSocket sslSocket) {
        boolean supported = ConscryptState.supported;
        return ConscryptCheck.isAvailable() && Conscrypt.isConscrypt(sslSocket);
    }
}
