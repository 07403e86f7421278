package app.liveness;

/**
 * Runnable that delivers one DetectionCallback outcome chosen by an int action, so detector code
 * can post the result to the main thread's Handler.
 */
public final class CallbackTask implements Runnable {
    public final int action;
    public final DetectionCallback callback;

    public CallbackTask(int action, DetectionCallback callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 0 reports failure, 1 reports success, and any other value cancels.
        switch (this.action) {
            case 0:
                this.callback.onFailure();
                return;
            case 1:
                this.callback.onSuccess();
                return;
            default:
                this.callback.onCancel();
                return;
        }
    }
}
