/*
 * Runnable tied to an InitTask: running it, in either mode, calls dispatchResult on that task's
 * listener with null state, params and info arguments.
 */
package com.ralnevio.documentreader.api;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final InitTask owner;

    public CallbackRunnable(InitTask task, int mode) {
        this.mode = mode;
        owner = task;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                owner.listener.dispatchResult(null, null, null);
                return;
            default:
                owner.listener.dispatchResult(null, null, null);
                return;
        }
    }
}
