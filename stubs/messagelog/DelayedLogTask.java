// Stand-in for the UI kit's message log delayed step (0: after scrolling to the end, 1: after a refresh).
package messagelog;

public class DelayedLogTask implements Runnable {
    public DelayedLogTask(android.view.View messageLog, int kind) {
    }

    @Override
    public void run() {
    }
}
