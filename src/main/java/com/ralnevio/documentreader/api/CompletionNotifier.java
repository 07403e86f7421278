/*
 * Delivers a completion result as a Runnable, so it can be posted to another thread or handler.
 * The mode chosen at construction picks the route: 0 hands the action, scan results and error
 * straight to a ResultCallback, and 1 does the same after writing a log line. Mode 2, or any other
 * value, builds a JSON message and sends it through a ResultCallbackHandler's JsonCallback.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.Angles;
import app.bridge3.JsonCallback;
import app.bridge3.ResultCallbackHandler;
import app.bridge3.ResultJsonObject;
import callbacks.ResultCallback;
import app.delegate.TransactionInfo;
import errors.ErrorInfo;
import json.JsonObject;
import app.docreader.model.ScanResults;

public final class CompletionNotifier implements Runnable {
  public final Object target;
  public final int action;
  public final Object info;
  public final ErrorInfo error;
  public final int mode;

  /**
   * This constructor always uses mode 1, so results delivered through it are logged before the
   * callback runs.
   */
  public CompletionNotifier(int action, ResultCallback target, ErrorInfo error, ScanResults scanResults) {
    this.mode = 1;
    this.target = target;
    this.info = scanResults;
    this.action = action;
    this.error = error;
  }

  public CompletionNotifier(Object target, int action, Object payload, ErrorInfo error, int mode) {
    this.mode = mode;
    this.target = target;
    this.action = action;
    this.info = payload;
    this.error = error;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        ((ResultCallback) target).onResult(action, (ScanResults) info, error);
        break;
      case 1:
        DocumentReaderCore.getInstance().logger.logInfo("Notify document reader completion with action: " + action);
        ((ResultCallback) target).onResult(action, (ScanResults) info, error);
        break;
      case 2:
      default:
        ResultCallbackHandler handler = (ResultCallbackHandler) target;
        if (null != handler) {
          JsonCallback callback = handler.callback;

          JsonObject json = new ResultJsonObject();
          json.put(action, "action");
          // The info entry stays null in the JSON when no payload was given; otherwise the payload
          // is read as a TransactionInfo and its transaction id and tag are copied in, while the
          // error goes through Angles.toJson.
          JsonObject info = null == this.info ? null : new JsonObject();
          TransactionInfo transactionInfo = (TransactionInfo) this.info;
          if (null != transactionInfo) {
            info.put((String) transactionInfo.transactionId, "transactionId");
            info.put((String) transactionInfo.tag, "tag");
          }
          json.put(info, "info");
          json.put(Angles.toJson(error), "error");
          callback.send(json);
        }
        break;
    }
  }
}
