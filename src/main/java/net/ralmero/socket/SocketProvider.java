/*
 * Contract for picking a socket adapter: matches tests a socket, and createAdapter builds the
 * adapter for it.
 */
package net.ralmero.socket;

import javax.net.ssl.SSLSocket;

public interface SocketProvider {
    SocketAdapter createAdapter(SSLSocket sslSocket);

    boolean matches(SSLSocket sslSocket);
}
