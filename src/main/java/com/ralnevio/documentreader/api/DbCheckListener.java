/*
 * Reacts to the outcome of a native-readiness check by starting a database step on a background
 * thread. In both modes a given error or a false native check is reported to the
 * DatabaseProgressListener as a failure, the latter as a code-500 error. On success, mode 0 runs
 * an ApiTask against the reader's core processor with camera paths and capture parameters. Any
 * other mode installs a new CallbackHelper on the reader and starts a DbTaskRunnable that reports
 * through a ProcessingCallback.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import app.bridge3.DatabaseProgressListener;
import app.delegate.CameraContext;
import download.CallbackHelper;
import errors.ErrorInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DbCheckListener implements ResultListener {
  public final int mode;
  public final DocumentReaderCore reader;
  public final DatabaseProgressListener callback;
  public final Context context;
  public final String downloadUrl;

  /**
   * The activity is stored as a plain Context but cast back to Activity on both success paths.
   */
  public DbCheckListener(DocumentReaderCore reader, DatabaseProgressListener callback, Activity context, String downloadUrl, int n) {
    this.mode = n;
    this.reader = reader;
    this.callback = callback;
    this.context = context;
    this.downloadUrl = downloadUrl;
  }

  @Override
  public void onResult(boolean nativeCheck, ErrorInfo error) {
    switch (mode) {
      case 0: {
        DocumentReaderCore core = reader;
        DatabaseProgressListener outerCallback = callback;
        if (error != null) {
          outerCallback.onCompleted(false, error);
          break;
        } else if (!nativeCheck) {
          outerCallback.onCompleted(false, new ErrorInfo(500, "Native wrapper is not ready"));
          break;
        } else {
          CameraContext cameraContext = new CameraContext(core.externalPath, core.filesPath, false);
          CaptureParams captureParams = new CaptureParams(core, (Activity) context, downloadUrl, outerCallback);
          ConversationsLoadState coreProcessor = core.core;
          // A fresh single-thread executor is made on each call, so the capture step never runs on
          // the caller's thread.
          Executors.newSingleThreadExecutor().execute(new ApiTask(coreProcessor, cameraContext, captureParams, 3));
          break;
        }
      }
      default: {
        Context context = this.context;
        String url = downloadUrl;
        DocumentReaderCore core = this.reader;
        DatabaseProgressListener outerCallback = callback;
        if (error != null) {
          outerCallback.onCompleted(false, error);
          break;
        } else if (!nativeCheck) {
          outerCallback.onCompleted(false, new ErrorInfo(500, "Native wrapper is not ready"));
          break;
        } else {
          try {
            String filesPath = core.filesPath;
            String externalPath = core.externalPath;
            // The helper is replaced on every successful check, so any earlier helper on the
            // reader is dropped here.
            core.resultHandler = new CallbackHelper(filesPath, externalPath, false);

            // Five fixed threads with a bounded queue of five are handed to the
            // ProcessingCallback; once five tasks run and five wait, a further task is rejected
            // under the default abort policy.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(5));
            CallbackHelper helper = core.resultHandler;
            ProcessingCallback processingCallback = new ProcessingCallback(core, executor, outerCallback, 3);

            Activity activity = (Activity) context;
            // The download task starts only when the helper has no executor yet; otherwise nothing
            // is started here.
            if ((ExecutorService) helper.executor == null) {
              Executor singleExecutor = Executors.newSingleThreadExecutor();
              helper.executor = singleExecutor;
              singleExecutor.execute(new DbTaskRunnable(helper, activity, url, processingCallback, 2));
            }
          } catch (Exception e) {
            core.resultHandler = null;
            outerCallback.onCompleted(false, new ErrorInfo(500, "Cannot start DbDownloadService"));
          }
          break;
        }
      }
    }
  }
}
