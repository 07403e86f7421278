/*
 * Callback contract for a success flag, message and error, plus DownloadProgress updates.
 */
package com.ralnevio.documentreader.api;

import errors.ErrorInfo;
import download.DownloadProgress;

public interface ResultCallback
{
    void onResult(final boolean success, final String message, final ErrorInfo error);

    void onPointUpdated(final DownloadProgress point);
}
