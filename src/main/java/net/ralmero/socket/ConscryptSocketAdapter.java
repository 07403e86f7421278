/*
 * Configures TLS sockets that Conscrypt provides. supportsAdapter reports whether Conscrypt is
 * available, and matches tells whether a socket is Conscrypt's. The other two methods act only on
 * matching sockets, so any other socket gets a null protocol and is left unconfigured.
 */
package net.ralmero.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/** A Conscrypt TLS socket: session tickets, host name and application protocols through Conscrypt. */
public final class ConscryptSocketAdapter implements SocketAdapter {
    @Override
    public boolean supportsAdapter() {
        return platform.ConscryptCheck.isAvailable();
    }

    @Override
    public boolean matches(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return matches(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        if (matches(sslSocket)) {
            // Session tickets and the host name are set on the socket before its protocol list.
            Conscrypt.setUseSessionTickets(sslSocket, true);
            Conscrypt.setHostname(sslSocket, hostname);
            // Each protocol becomes its string form, in list order, because Conscrypt takes an
            // array of names. An empty list gives an empty array.
            String[] names = new String[protocols.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = protocols.get(i).toString();
            }
            Conscrypt.setApplicationProtocols(sslSocket, names);
        }
    }
}
