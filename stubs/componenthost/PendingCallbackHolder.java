// Stand-in for a bundled library's holder of one pending callback.
package componenthost;

public class PendingCallbackHolder {
    public Runnable pendingCallback;
}
