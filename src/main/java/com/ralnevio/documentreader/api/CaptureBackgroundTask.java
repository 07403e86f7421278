/*
 * Runs one capture-screen job picked by mode, with every mode except 8 acting on the same
 * CaptureActivity3 and the DocumentReaderCore singleton. Mode 0 converts a batch of frame states
 * into CoreImageData and submits them to the core, with the activity as the result callback. Mode
 * 3 runs on the calling thread: it sends a video file and its metadata to the core, then posts a
 * new mode 8 task to the core's main-thread executor. That mode 8 task reports the encoded video
 * and may finish the activity. Any mode without a case does nothing.
 */
package com.ralnevio.documentreader.api;

import android.media.MediaMetadataRetriever;
import app.delegate.FileUtils;
import errors.ErrorInfo;
import json.JsonObject;
import frame.FrameParams;
import recognition.ScanOptions;
import app.reflect.ParcelReader;
import app.scan.ScanResultsParser;
import app.util.YuvUtils;
import app.scan2.ProcessingParams;
import util.AppUtils;
import helpers.JsonHelper;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * The capture screen's background steps (taken out of BackgroundTask, which serves the core and the
 * RFID screen): frames to the core (0), a recorded video to the backend (3), a status message (4),
 * barcode images (5) and the encoded video's report (8). Each mode casts target and payload to its
 * own types.
 */
public final class CaptureBackgroundTask implements Runnable {
    /**
     * The CaptureActivity3 in modes 0, 3, 4 and 5; in mode 8, the ReaderTask built by mode 3.
     */
    public final Object target;
    /**
     * A ScanState[] in mode 0, the video File in mode 3, a String in mode 4, a List in mode 5, and
     * in mode 8 the ErrorInfo to finish with, which is null when the core reported no error.
     */
    public final Object payload;
    public final int mode;

    /**
     * The parameters run target, mode, then payload, which is not the order the fields are
     * declared in.
     */
    public CaptureBackgroundTask(Object taskTarget, int taskType, Object taskData) {
        this.mode = taskType;
        this.target = taskTarget;
        this.payload = taskData;
    }

    // The task type is ignored: this form always delivers the video package result (mode 8).
    public CaptureBackgroundTask(ReaderTask task, int taskType, ErrorInfo errorData) {
        mode = 8;
        target = task;
        payload = errorData;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {

                Object lock = CaptureActivity3.stateLock;
                CaptureActivity3 activity = (CaptureActivity3) this.target;
                activity.getClass();

                // Each entry holds its FrameParams in resultsList and its frame bytes in
                // errorsList, an array-backed ByteBuffer; a null entry leaves a null slot in
                // array, and the array goes to the core with that slot.
                ScanState[] documentTypes = (ScanState[]) this.payload;
                CoreImageData[] array = new CoreImageData[documentTypes.length];
                for (int i = 0; i < documentTypes.length; i++) {
                    if (documentTypes[i] != null) {
                        FrameParams frameInfo = (FrameParams) documentTypes[i].resultsList;
                        int currentWidth = frameInfo.width;
                        byte[] imageBytes = null;
                        int currentHeight = frameInfo.height;

                        CoreImageData data = new CoreImageData();

                        byte[] rawImage = ((ByteBuffer) documentTypes[i].errorsList).array();
                        imageBytes = rawImage;

                        boolean mirrored = AppUtils.isMirrored();

                        // On a mirrored device only frames with light type 8 or 16 are flipped,
                        // and the flipped copy replaces the raw bytes both in the core data and in
                        // the detection call below.
                        if (mirrored) {
                            int light = ((FrameParams) documentTypes[i].resultsList).lightType;
                            if (light == 8 || light == 16) {
                                imageBytes = YuvUtils.flipYuv420(rawImage, currentWidth, currentHeight);
                            }
                        }

                        data.imgBytes = imageBytes;

                        data.height = currentHeight;

                        data.width = currentWidth;

                        // pageIndex and exposure come from the ScanState's status and index, not
                        // from its FrameParams.
                        data.pageIndex = documentTypes[i].status;

                        data.light = ((FrameParams) documentTypes[i].resultsList).lightType;

                        data.exposure = documentTypes[i].index;

                        data.type = ((FrameParams) documentTypes[i].resultsList).imageFormat;

                        data.iso = ((FrameParams) documentTypes[i].resultsList).iso;

                        data.exposureTime = ((FrameParams) documentTypes[i].resultsList).exposureTime;

                        array[i] = data;
                        FrameParams frameInfo1 = (FrameParams) documentTypes[i].resultsList;
                        ProcessingParams params = DocumentReaderCore.getInstance().sessionConfig;
                        activity.cameraFragment.getClass();

                        ByteBuffer byteBuffer = ByteBuffer.wrap(imageBytes);

                        // The per-frame detection overwrites sessionConfig.documentTypes each
                        // time, so only the last non-null entry's result remains; for entries [A,
                        // null, B], B's result is kept.
                        params.documentTypes = activity.detectDocuments(byteBuffer, currentWidth, currentHeight, frameInfo1.format, documentTypes[i].width);
                    }
                }
                // Entry 0 is read whatever the length, so an empty payload array throws here.
                FrameParams frameInfo2 = null;
                // The FrameParams for the whole batch comes from the first entry, or from
                // captureState.mainFrame when that entry is null.
                if(documentTypes[0] == null) {
                    frameInfo2 = (FrameParams) activity.captureState.mainFrame.resultsList;
                } else {
                    frameInfo2 = (FrameParams) documentTypes[0].resultsList;
                }

                // The batch's FrameParams is changed in place: it gets the latest processing
                // status and device readiness, and on a mirrored device a rotation of -90,
                // mirrored taken from isMirrored() and keepRotation as its negation.
                if (DocumentReaderCore.getInstance().results != null) {
                    frameInfo2.processingStatus = DocumentReaderCore.getInstance().results.processingStatus;
                }
                frameInfo2.deviceReady = activity.isDeviceReady();
                if (AppUtils.isMirrored()) {
                    frameInfo2.rotation = -90;
                    frameInfo2.mirrored = AppUtils.isMirrored();
                    frameInfo2.keepRotation = !AppUtils.isMirrored();
                }
                // Command 12104 is chosen when the device is ready and either captureMode is 2 or
                // the scenario is named Capture, otherwise 12101; either way nothing is submitted
                // unless ParcelReader.isValid accepts the batch.
                if (activity.isDeviceReady() && (activity.captureMode == 2 || activity.scenario.name.equals("Capture"))) {
                    DocumentReaderCore docReaderCore = DocumentReaderCore.getInstance();
                    docReaderCore.getClass();

                    if (ParcelReader.isValid(activity, false, null, array, frameInfo2)) {
                        ScanOptions options = new ScanOptions(frameInfo2, DocumentReaderCore.getInstance().sessionConfig);
                        ConversationsLoadState coreProcessor = docReaderCore.core;
                        coreProcessor.submitImages(12104, array, options, activity);
                    }
                } else {
                    DocumentReaderCore docReaderCore = DocumentReaderCore.getInstance();
                    docReaderCore.getClass();

                    if (ParcelReader.isValid(activity, false, null, array, frameInfo2)) {
                        ScanOptions options = new ScanOptions(frameInfo2, DocumentReaderCore.getInstance().sessionConfig);
                        ConversationsLoadState coreProcessor = docReaderCore.core;
                        coreProcessor.submitImages(12101, array, options, activity);
                    }
                }
                return;
            }

            case 3: {

                JsonObject responseObject = null;

                Object lock = CaptureActivity3.stateLock;

                CaptureActivity3 activity = (CaptureActivity3) this.target;
                activity.getClass();

                File videoFile = (File) this.payload;
                // The bytes are read before the existence check, and their length becomes
                // sizeBytes in the context sent to the core.
                byte[] fileBytes = FileUtils.readBytes(videoFile);

                if (videoFile.exists()) {
                    try {
                        JsonObject metadataObject = new JsonObject();
                        // If any metadata step throws, responseObject stays null and the context
                        // goes out without a metadata entry.
                        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
                        mediaRetriever.setDataSource(videoFile.getAbsolutePath());

                        metadataObject.put(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), "width");
                        metadataObject.put(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), "height");
                        metadataObject.put(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE), "bitrate");
                        metadataObject.put(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE), "mimetype");
                        metadataObject.put(mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), "duration");

                        responseObject = metadataObject;
                    } catch (Exception e) {
                        // Without readable metadata the video is sent without it.
                    }
                }
                // The activity and the video file travel in this ReaderTask as target and payload,
                // and mode 8 reads them back from it.
                final ReaderTask task = new ReaderTask(activity, 2, videoFile);

                DocumentReaderCore docReaderCore = DocumentReaderCore.getInstance();

                ConversationsLoadState coreProcessor = docReaderCore.core;

                coreProcessor.getClass();

                JsonObject contextObject = new JsonObject();

                JsonHelper.put(contextObject, "sizeBytes", fileBytes.length);
                JsonHelper.put(contextObject, "dataName", "processingVideo");
                if (responseObject != null) {
                    JsonHelper.put(contextObject, "metadata", responseObject);
                }
                // This core call blocks the current thread and keeps the core marked busy until it
                // returns.
                String coreResponse = coreProcessor.executeCommand(
                        12121,
                        fileBytes,
                        contextObject.toString());

                DocumentReaderCore.getInstance().logger.logInfo("ePC_ProcMgr_AddDataToPackage response = " + coreResponse);

                HashMap<String, Object> response = ScanResultsParser.parseCoreResults(coreResponse);

                // The parsed map must hold an Integer under action, or the unboxing throws; the
                // value goes to the mode 8 constructor, which does not keep it.
                int decision = (Integer) response.get("action");

                ErrorInfo error = null;
                // Any error key, even one with a null value, becomes an ErrorInfo with code 27,
                // keeping the core's message when one is present.
                if (response.containsKey("error")) {
                    error = response.get("error") != null
                            ? new ErrorInfo(27, ((ErrorInfo) response.get("error")).getMessage())
                            : new ErrorInfo(27, (String) null);
                }

                // The mode 8 step is posted to the main thread instead of running here.
                CaptureBackgroundTask PROCESS_PARAMS = new CaptureBackgroundTask(task, decision, error);
                MainThreadExecutor executor = (MainThreadExecutor) coreProcessor.mainThreadExecutor;

                executor.execute(PROCESS_PARAMS);

                return;
            }
            case 4: {
                Object lock = CaptureActivity3.stateLock;

                ((CaptureActivity3) this.target).showMessage(0, (String) this.payload, true);
                return;
            }
            case 5: {

                CaptureActivity3 activity = (CaptureActivity3) this.target;
                List list = (List) this.payload;
                Object lock = CaptureActivity3.stateLock;

                activity.recognizeFiles(list);
                return;
            }
            case 8: {

                ReaderTask readerTask = (ReaderTask) this.target;
                // Mode 8 always reports the video encoding. It finishes the activity only when
                // finishAction is 0 or 6.
                if (readerTask != null) {
                    Object lock = CaptureActivity3.stateLock;

                    // This is the activity stored as target by mode 3, and the ReaderTask's
                    // payload is the video file.
                    CaptureActivity3 actHolder = (CaptureActivity3) readerTask.target;

                    actHolder.getClass();

                    // onVideoEncoded is static and runs before the finishAction check, so every
                    // finishAction value gets it.
                    CaptureActivity3.onVideoEncoded((File) readerTask.payload);
                    int processingCode = actHolder.captureState.finishAction;
                    if (processingCode == 0 || processingCode == 6) {
                        actHolder.finishWithResult(processingCode, (ErrorInfo) this.payload);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
