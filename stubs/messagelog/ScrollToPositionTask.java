// Stand-in for the UI kit's message log scroll to a position.
package messagelog;

public class ScrollToPositionTask implements Runnable {
    public ScrollToPositionTask(Object layoutManager, int position, android.view.View messageLog, int kind) {
    }

    @Override
    public void run() {
    }
}
