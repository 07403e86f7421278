// Stand-in for the UI kit's message log posted step (7: highlight its last message).
package app.dispatch;

public class BleConnection implements Runnable {
    public BleConnection(android.view.View messageLog, int kind, Object item) {
    }

    @Override
    public void run() {
    }
}
