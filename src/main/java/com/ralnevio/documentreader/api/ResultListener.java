/*
 * Callback that reports whether initialization succeeded, together with an ErrorInfo.
 */
package com.ralnevio.documentreader.api;

import errors.ErrorInfo;

public interface ResultListener {
    void onResult(boolean initSuccess, ErrorInfo errorInfo);
}
