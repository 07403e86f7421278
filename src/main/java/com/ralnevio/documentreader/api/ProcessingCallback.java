/*
 * Callback whose fields change meaning by method. For onResult and onPointUpdated, owner is the
 * DocumentReaderCore, key an ExecutorService and param a DatabaseProgressListener. For the
 * certificate and data methods, owner is a UniversalDataTransceiver, key a pending-request String
 * and param a method name. Database results are posted to the main looper and progress goes to an
 * ApiTask of kind 2. Certificate and data replies release the thread waiting on the CountDownLatch
 * stored under the same key.
 */
package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import app.bridge3.DatabaseProgressListener;
import download.DownloadProgress;
import runnables.CompletionRunnable;
import errors.ErrorInfo;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class ProcessingCallback implements ResultCallback {
    public final int kind;

    public final Object owner, key, param;

    /**
     * Takes kind last, and only onCertificatesReady reads it.
     */
    public ProcessingCallback(Object arg0, Object arg1, Object arg2, int id) {
        this.kind = id;
        this.owner = arg0;
        this.key = arg1;
        this.param = arg2;
    }

    @Override
    public void onResult(boolean success, String error, ErrorInfo info) {
        DocumentReaderCore core = (DocumentReaderCore) owner;
        // resultHandler is cleared before the result is posted, so the core holds no handler once
        // the database step has finished.
        core.resultHandler = null;
        core.logger.logInfo("Prepare db completed: " + success + ", error: " + info);
        new Handler(Looper.getMainLooper()).post(new CompletionRunnable(1, (DatabaseProgressListener) param, info, success));
    }

    @Override
    public void onPointUpdated(DownloadProgress dp) {
        // The ApiTask gets this as its owner, so its kind 2 branch reaches the core through
        // this.owner.
        ApiTask task = new ApiTask(this, (DatabaseProgressListener) param, dp, 2);
        ((ExecutorService) key).submit(task);
    }

    public void onCertificatesReady(PKDCertificate[] certificates) {
        // kind 0 and every other kind take the same steps.
        switch(kind) {
            case 0: {
                PendingRfidRequests holder = PendingRfidRequests.i();
                String key = (String) this.key;
                RequestResponseData response = holder.l(key);
                if (response != null) {
                    // Null certificates leave the pending json unchanged but still release the
                    // latch, so the waiter wakes with the earlier reply. Nothing is released when
                    // the holder returns null for the key.
                    if (certificates != null) {
                        String json = UniversalDataTransceiver.buildCertificatesJson((UniversalDataTransceiver) owner, certificates, (String) param);
                        response.json = json.getBytes();
                    }

                    holder = PendingRfidRequests.i();
                    CountDownLatch latch = (CountDownLatch) ((HashMap) holder.i).get(key);
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            }
            default: {
                PendingRfidRequests holder = PendingRfidRequests.i();
                String key = (String) this.key;
                RequestResponseData response = holder.l(key);
                if (response != null) {
                    if (certificates != null) {
                        String json = UniversalDataTransceiver.buildCertificatesJson((UniversalDataTransceiver) owner, certificates, (String) param);
                        response.json = json.getBytes();
                    }

                    holder = PendingRfidRequests.i();
                    CountDownLatch latch = (CountDownLatch) ((HashMap) holder.i).get(key);
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            }
        }
    }

    public void onDataReceived(byte[] data) {
        PendingRfidRequests holder = PendingRfidRequests.i();
        String key = (String) this.key;
        RequestResponseData response = holder.l(key);
        if (response != null) {
            if (data != null) {
                // The byte array is wrapped in a one-element array so it goes through the same
                // JSON builder as certificates, and the latch is released as in
                // onCertificatesReady.
                Object[] temp = new Object[1];
                temp[0] = data;
                String method = (String) param;
                String json = UniversalDataTransceiver.buildCertificatesJson((UniversalDataTransceiver) owner, temp, method);
                response.json = json.getBytes();
            }

            holder = PendingRfidRequests.i();
            CountDownLatch latch = (CountDownLatch) ((HashMap) holder.i).get(key);
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
