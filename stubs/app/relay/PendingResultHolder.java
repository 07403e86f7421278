// Stand-in for a library's registered result holder (its receiver takes a result code and a value).
package app.relay;

import java.io.Serializable;

public final class PendingResultHolder {
    public Receiver receiver;

    public interface Receiver {
        void deliver(int code, Serializable value);
    }
}
