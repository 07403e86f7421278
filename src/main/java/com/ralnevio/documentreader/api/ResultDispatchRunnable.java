/*
 * Reports a boolean outcome to a ResultListener, pairing success with a null ErrorInfo and failure
 * with error code 0 and a fixed message. The only constructor sets taskType to 0, so run always
 * takes that branch.
 */
package com.ralnevio.documentreader.api;

import errors.ErrorInfo;

/**
 * taskType 0 reports the native-wrapper result to a ResultListener. (The InstallationManager token
 * refresh that shared this class is installations.InstallationTokenRefresh.)
 */
public final class ResultDispatchRunnable implements Runnable {
    public final Object target;
    public final boolean success;
    public final int taskType;

    /**
     * DbTaskRunnable type 0 builds this with its computed result and posts it through an executor.
     */
    public ResultDispatchRunnable(ResultListener resultListener, boolean wrapperStatus) {
        super();
        this.taskType = 0;
        this.target = resultListener;
        this.success = wrapperStatus;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
        case 0:
            boolean wrapperStatus = this.success;
            // Example: false calls onResult(false, ErrorInfo(0, "Cannot create native wrapper"));
            // true calls onResult(true, null).
            ErrorInfo errorInfo = wrapperStatus
                    ? null
                    : new ErrorInfo(0, "Cannot create native wrapper");
            ((ResultListener)this.target).onResult(wrapperStatus, errorInfo);
            break;
        }
    }
}
