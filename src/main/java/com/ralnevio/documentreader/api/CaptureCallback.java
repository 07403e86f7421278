/*
 * Marker type for the capture fragment's listener; it declares no methods.
 */
package com.ralnevio.documentreader.api;

public interface CaptureCallback {
}
