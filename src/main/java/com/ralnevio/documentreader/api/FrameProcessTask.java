/*
 * Wraps one frame's bytes and options as an ImageScanner. scanImage passes them to the processor's
 * processBytes under command 12101, which serializes the options with the core's featureConfig and
 * keeps the processor busy while the native call runs.
 */
package com.ralnevio.documentreader.api;

import recognition.ScanOptions;

/** One camera frame's bytes given to the core with the frame's options (command 12101). */
public final class FrameProcessTask implements ImageScanner {
    public final ConversationsLoadState processor;
    public final byte[] frame;
    public final ScanOptions options;
    public final int mode;

    public FrameProcessTask(ConversationsLoadState processor, byte[] frame, ScanOptions options, int mode) {
        this.processor = processor;
        this.frame = frame;
        this.options = options;
        this.mode = mode;
    }

    @Override
    public String scanImage() {
        return processor.processBytes(frame, options, 12101);
    }
}
