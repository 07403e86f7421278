/*
 * Converts the stored exception into an ErrorInfo and delivers it to the callback with result code
 * 4 and a null payload. taskType chooses among three branches, and since all three make the
 * identical call, every value behaves the same.
 */
package com.ralnevio.documentreader.api;

import callbacks.ResultCallback;
import errors.ErrorInfo;

/**
 * Wraps one exception and reports it to a ResultCallback when run.
 */
public final class ErrorReportRunnable implements Runnable {
    public final ResultCallback resultHandler;
    public final Exception exception;
    public final int taskType;

    public ErrorReportRunnable(ResultCallback resultHandler, Exception exception, int taskType) {
        super();
        this.taskType = taskType;
        this.resultHandler = resultHandler;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                ErrorInfo errorInfo = new ErrorInfo(this.exception);
                // resultHandler is called once per run and must be non-null, or run throws
                // NullPointerException.
                this.resultHandler.onResult(4, null, errorInfo);
                break;
            }
            case 1: {
                ErrorInfo errorInfo = new ErrorInfo(this.exception);
                this.resultHandler.onResult(4, null, errorInfo);
                break;
            }
            default: {
                ErrorInfo errorInfo = new ErrorInfo(this.exception);
                this.resultHandler.onResult(4, null, errorInfo);
                break;
            }
        }
    }
}
