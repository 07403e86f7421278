package com.ralnevio.documentreader.api;

import callbacks.ResultCallback;
import errors.ErrorInfo;
import app.docreader.model.ScanResults;

/**
 * The capture screen's recognition result (taken out of ReaderTask, which serves the core): the
 * payload is the scenario the screen started with.
 */
public final class CaptureResultCallback implements ResultCallback {
  public final CaptureActivity3 target;
  public final Object payload;

  public CaptureResultCallback(CaptureActivity3 target, Object payload) {
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onResult(int action, ScanResults result, ErrorInfo error) {
    Object session = CaptureActivity3.stateLock;
    CaptureActivity3 activity = (CaptureActivity3) target;

    DocumentReaderCore.getInstance().logger.logInfo("Recognize bitmap result: action=" + action + " error=" + error);

    // Payload must be a String here, and it is stored only while a session is active.
    if (DocumentReaderCore.getInstance().sessionConfig.activeSession != null) {
      String ps = (String) payload;
      DocumentReaderCore.getInstance().sessionConfig.payloadValue = ps;
    }

    activity.onProcessingFinished(result, 0);
  }
}
