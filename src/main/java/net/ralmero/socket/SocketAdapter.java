package net.ralmero.socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** Configures a TLS socket of one kind: whether it is usable, matches a socket, reads and sets the application protocols. */
public interface SocketAdapter {
    boolean supportsAdapter();

    boolean matches(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);

    void configureProtocols(SSLSocket sslSocket, String hostname, List protocols);
}
