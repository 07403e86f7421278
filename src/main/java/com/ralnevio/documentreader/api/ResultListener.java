package com.ralnevio.documentreader.api;

import app.error.ErrorInfo;

/**
 * Called once initialization ends, with its success flag and error information.
 */
public interface ResultListener {
    void onResult(boolean initSuccess, ErrorInfo errorInfo);
}
