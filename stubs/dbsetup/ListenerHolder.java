// The messaging SDK facade's holder of its ready callback.
package dbsetup;

public class ListenerHolder {
    public channel.DbReadyListener listener;
}
