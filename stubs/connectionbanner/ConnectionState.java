// Stand-in for the UI kit's connection banner states.
package connectionbanner;

public enum ConnectionState { CONNECTED, DISCONNECTED, RECONNECTING, RECONNECTED, UNKNOWN }
