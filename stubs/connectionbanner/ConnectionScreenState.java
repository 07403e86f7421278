// Stand-in for the UI kit's connection banner state: the connection state and its colour attributes.
package connectionbanner;

public final class ConnectionScreenState {
    public final ConnectionState connectionState;
    public final int backgroundAttr;
    public final int textAttr;
    public final int dividerAttr;

    public ConnectionScreenState(ConnectionState connectionState, int backgroundAttr, int textAttr, int dividerAttr) {
        this.connectionState = connectionState;
        this.backgroundAttr = backgroundAttr;
        this.textAttr = textAttr;
        this.dividerAttr = dividerAttr;
    }
}
