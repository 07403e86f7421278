// Stand-in for a bundled library's posted retry (9: start the capture again).
package tasks;

public class EncodeLoop implements Runnable {
    public EncodeLoop(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
