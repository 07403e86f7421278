// Stand-in for the REST client's callback runnable.
package tasks;

import calls.ResponseCallback;

public class CallbackRunnable implements Runnable {
    public CallbackRunnable(Object call, ResponseCallback callback, Object value, int kind) {
    }

    @Override
    public void run() {
    }
}
