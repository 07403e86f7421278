/*
 * Serves as both a ResultCallback and a ProcessResult, with the mode number choosing how each
 * behaves. In mode 0 a scan result is forwarded to an optional JsonFieldReader, and then the
 * reader core's transceiver state is cleared; other modes ignore onResult. process sends a command
 * string to the ConversationsLoadState target. Mode 3 serializes the scan options with the
 * reader's feature settings and times the call, while any other mode sends a JSON object's text.
 */
package com.ralnevio.documentreader.api;

import callbacks.ResultCallback;
import app.scan2.ReaderSettings;
import errors.ErrorInfo;
import json.JsonObject;
import recognition.ScanOptions;
import app.imaging.LoggerBase;
import app.docreader.model.ScanResults;
import serializer.JsonFieldReader;
import serialization.ParamSerializer;

public final class ReaderTask implements ResultCallback, ProcessResult {
  public final int mode;
  public final Object target;
  public final Object payload;

  public ReaderTask(Object target, int mode, Object payload) {
    this.mode = mode;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onResult(int action, ScanResults result, ErrorInfo error) {
    switch (mode) {
      case 0:
        DocumentReaderCore core = (DocumentReaderCore) target;
        JsonFieldReader processedResultsCallback = (JsonFieldReader) payload;
        // The callback runs before the transceiver fields are reset, and the reset happens even
        // when no callback was given.
        if (null != processedResultsCallback) {
          processedResultsCallback.onResult(action, result, error);
        }

        core.universalTransceiver.nfcTag = null;
        core.universalTransceiver.readerState = null;
        core.universalTransceiver.resultHandler = null;
        break;
    }
  }

  @Override
  public String process() {
    String result;
    switch (mode) {
      case 3:
        ConversationsLoadState processor = (ConversationsLoadState) target;
        DocumentReaderCore.getInstance().logger.logInfo("Process binary DTC: Passing to CORE");

        Object[] args = new Object[1];
        long start = System.currentTimeMillis();
        ReaderSettings settings = DocumentReaderCore.getInstance().featureConfig;
        ScanOptions resolver = (ScanOptions) payload;

        String value = ParamSerializer.serialize(resolver, settings, null, null, null);
        DocumentReaderCore.getInstance().logger.logInfo("Binary | InputParams: " + value);
        // The serialized parameters are logged before the call and the elapsed milliseconds after
        // it, so slow core calls show up in the log.
        result = processor.executeCommand(12104, null, value);

        long time = System.currentTimeMillis() - start;
        LoggerBase logger1 = (LoggerBase) DocumentReaderCore.getInstance().logger;
        args[0] = time;
        logger1.logInfo(String.format("Process: Received from CORE in %1$d ms", args));
        break;
      case 2:
      default:
        ConversationsLoadState core1 = (ConversationsLoadState) target;
        JsonObject json = (JsonObject) payload;
        result = core1.executeCommand(12522, null, json.toString());
    }
    return result;
  }
}
