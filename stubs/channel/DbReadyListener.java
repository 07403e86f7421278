// The messaging SDK facade's ready callback (success(boolean)).
package channel;

public interface DbReadyListener {
    void success(boolean ready);
}
