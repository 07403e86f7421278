// Stand-in for androidx core's posted recreate steps (6: mark the callbacks' token, 7: unregister them).
package posting;

public class PostedAction implements Runnable {
    public PostedAction(int kind, Object target, Object extra, boolean flag) {
    }

    @Override
    public void run() {
    }
}
