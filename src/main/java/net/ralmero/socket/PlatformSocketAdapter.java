/*
 * Configures any TLS socket through the standard SSLSocket API. It claims support and matches
 * every socket, reads the negotiated application protocol from the socket, and writes the protocol
 * list into the socket's SSL parameters.
 */
package net.ralmero.socket;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/** The platform's own TLS socket: application protocols through its SSL parameters. */
public final class PlatformSocketAdapter implements SocketAdapter {
    @Override
    public boolean supportsAdapter() {
        return true;
    }

    @Override
    public boolean matches(SSLSocket sslSocket) {
        return true;
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        String protocol = sslSocket.getApplicationProtocol();
        // Both null and the empty string mean no protocol here, and both are returned as null.
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }

    @Override
    public void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        // The protocols are written into this parameters object and take effect only when it is
        // set back on the socket at the end.
        SSLParameters parameters = sslSocket.getSSLParameters();
        String[] names = new String[protocols.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = protocols.get(i).toString();
        }
        parameters.setApplicationProtocols(names);
        sslSocket.setSSLParameters(parameters);
    }
}
