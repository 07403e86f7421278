/*
 * Turns raw YUV frames into an H.264 MP4 file. The constructor chooses a timestamped output path
 * in the given folder, makes a temporary frame directory under the app's files dir, and picks the
 * first AVC encoder plus one of its color formats. start2 creates, configures and starts a
 * MediaCodec and a MediaMuxer, then launches an encode thread running EncodeLoop and a feed thread
 * running FrameFeeder. encodeFrame rotates or flips each RawFrame, rearranges its chroma, queues
 * it with a running presentation time and drains output through drainEncoder, using pendingFrames
 * and outputCount to bound the draining. stop interrupts the threads, sets state 2 and deletes the
 * MP4 and the temp directory.
 */
package video;

import app.tasks.EncodeLoop;

import app.util.YuvUtils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import app.delegate.DataCleaner;

import app.imaging.AppLog;

import app.yuv.ParcelReader;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Encodes raw YUV frames into an H.264 MP4 file.
 */
public final class VideoEncoder {
    /**
     * Per-instance directory under the app's files dir, suffixed with the creation time in
     * milliseconds; stop deletes it and start2 recreates it if it is missing.
     */
    public final String tempDir;
    public EncoderCallback callback;
    public MediaCodec.BufferInfo bufferInfo;
    public final HashMap pendingBuffers;
    public final List frames;
    public final int colorFormat;
    public final Handler mainHandler;
    /**
     * MP4 path chosen in the constructor; the muxer writes here and stop deletes this file.
     */
    public String outputPath;
    public Thread encodeThread;
    public Thread feedThread;
    public final EncodeLoop encodeLoop;
    /**
     * Decides in start2 which of frameWidth and frameHeight becomes the codec's width; it starts
     * out false.
     */
    public boolean swapDimensions;
    /**
     * Presentation time in microseconds given to the next queued input buffer; encodeFrame
     * advances it after each successful queue.
     */
    public long nextPresentationUs;
    public final boolean saveFrames;
    public long startTimeMs = 0;
    /**
     * Compared against outputCount in encodeFrame so draining stops once every queued frame has
     * produced output.
     */
    public int pendingFrames = 0;               // frames submitted to encoder, not yet confirmed output
    public int retryCount = 0;
    public int errorCount = 0;
    public long lastFrameTimeUs = -1;
    public int frameWidth, frameHeight;

    /**
     * Extra threads that stop interrupts and then clears; the copy-on-write list lets stop iterate
     * while other threads add entries.
     */
    public final CopyOnWriteArrayList threads;

    public MediaCodec codec;
    /**
     * Track returned by muxer.addTrack on an output-format change; every writeSampleData call uses
     * it.
     */
    public int trackIndex;
    public int outputCount;  // encoder output buffers drained

    /**
     * First encoder listing video/avc, or null when none does, in which case start2 falls back to
     * createEncoderByType.
     */
    public final MediaCodecInfo encoderInfo;

    public MediaMuxer muxer;
    /**
     * Samples produced before this becomes true are released without being written.
     */
    public boolean muxerStarted;
    
    /**
     * Counts INFO_OUTPUT_FORMAT_CHANGED results; the muxer is started only when this reaches 1,
     * and the drain loop in encodeFrame counts a change as progress.
     */
    public int formatChangeCount;
    public boolean encoding;          // set once encoding has started
    /**
     * start2 resets this to 0 and sets 1 only after the codec and muxer have been created.
     */
    public int state = 0;           // 1 while encoding, 2 after stop()

    public int droppedFrames;
    public int totalBytes;
    public int inputWidth = 0, inputHeight = 0;
    /**
     * Bounded to 15 entries; the true flag grants blocked threads access in FIFO order.
     */
    public final ArrayBlockingQueue inputQueue = new ArrayBlockingQueue(15, true);

    public final ArrayBlockingQueue outputQueue = new ArrayBlockingQueue(15, true);

    /**
     * Only prepares paths and picks the encoder and color format; no codec or muxer exists until
     * start2 runs.
     */
    public VideoEncoder(Context context, String folder, boolean saveFrames) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        threads = new CopyOnWriteArrayList();
        pendingBuffers = new HashMap();
        this.encodeLoop = new EncodeLoop(10, this);

        // The millisecond field keeps the names of recordings started within the same second
        // distinct.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss-SSS", Locale.getDefault());

        File dir = new File(folder);
        dir.mkdirs();

        // Only the last name component of folder is reused here, so the temp tree always sits
        // under the app's private files dir.
        File tempDirFile = new File(context.getFilesDir(), dir.getName() + "/TEMP/VideoFrames_" + System.currentTimeMillis());
        if (!tempDirFile.exists())
            tempDirFile.mkdirs();
        tempDir = tempDirFile.getPath();

        frames = Collections.synchronizedList(new CopyOnWriteArrayList());
        this.saveFrames = saveFrames;


        File file = new File(dir, "recording_" + dateFormat.format(new Date(System.currentTimeMillis())) + ".mp4");
        outputPath = file.getPath();
        muxerStarted = false;
        encoding = false;
        formatChangeCount = 0;
        swapDimensions = false;
        nextPresentationUs = 0;

        // The labeled break leaves both loops at the first encoder whose supported types include
        // video/avc, ignoring case, so MediaCodecList order decides the choice.
        int totalCodecs = MediaCodecList.getCodecCount();

        // Iterate through all codecs to find a suitable H.264 encoder
        MediaCodecInfo foundEncoder = null;
        encoder:
        for (int i = 0; i < totalCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {  // Check if its an ENCODER
                String[] types = codecInfo.getSupportedTypes();
                // Iterate over all types supported by this codec
                for (String type : types) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        foundEncoder = codecInfo;
                        break encoder;
                    }
                }
            }
        }
        encoderInfo = foundEncoder;

        // Retrieve and store the selected color format for future use
        int colorFormat = 0;
        // Keeps the first reported color format in the range 19 to 39; for example, values 6, 21,
        // 19 skip 6 and keep 21. If none qualifies, colorFormat stays 0.
        if (foundEncoder != null) {
            MediaCodecInfo.CodecCapabilities capabilities = foundEncoder.getCapabilitiesForType("video/avc");
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                int colorVal = capabilities.colorFormats[i];
                // only formats between 19 and 39 are accepted
                if (colorVal < 19)
                    continue;
                if (colorVal < 0)
                    continue;
                if (colorVal > 39)
                    continue;

                if (colorVal == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible) {
                    AppLog.info("COLOR_FormatYUV420Flexible");
                } else if (colorVal == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    AppLog.info("COLOR_FormatYUV420Planar");
                } else if (colorVal == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    AppLog.info("COLOR_FormatYUV420SemiPlanar");
                } else if (colorVal == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar) {
                    AppLog.info("COLOR_FormatYUV420PackedPlanar");
                } else if (colorVal == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar) {
                    AppLog.info("COLOR_FormatYUV420PackedSemiPlanar");
                }
                // The break makes the earliest accepted value win, even when later entries also
                // qualify.
                colorFormat = colorVal;
                break;
            }
        } else {
            // Used only when no AVC encoder was found, matching the default createEncoderByType
            // path in start2.
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        this.colorFormat = colorFormat;
    }

    /**
     * Needs codec, bufferInfo and muxer from start2. Waits up to 10000 microseconds for one output
     * event, handles it, and returns; encodeFrame calls it repeatedly.
     */
    public void drainEncoder() {
        int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 10000);
        AppLog.info("Video encoderStatus = " + encoderStatus + ", presentationTimeUs = " + bufferInfo.presentationTimeUs);
        if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat format = codec.getOutputFormat();
            AppLog.info("output format changed. video format: " + format.toString());
            // A track is added on every format change, but the muxer is started only on the first
            // change, because MediaMuxer can be started once.
            trackIndex = muxer.addTrack(format);
            formatChangeCount++;

            if (formatChangeCount == 1) {
                AppLog.info("started media muxer.");
                muxer.start();
                muxerStarted = true;
            }
        } else if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
            AppLog.info("no output from video encoder available");
        } else {
            // Any other status is treated as an output buffer index. Position and limit narrow the
            // buffer to the encoded bytes, e.g. offset 0 and size 4096 give a window of 0..4096.
            ByteBuffer encoderOutputBuffer = codec.getOutputBuffer(encoderStatus);
            if (encoderOutputBuffer != null) {
                encoderOutputBuffer.position(bufferInfo.offset);
                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                if (muxerStarted) {
                    muxer.writeSampleData(trackIndex, encoderOutputBuffer, bufferInfo);
                }

                // Returning the buffer lets the codec reuse it; outputCount rises only here, and
                // that is what ends the drain loop in encodeFrame.
                codec.releaseOutputBuffer(encoderStatus, false);
                outputCount++;
            }
            AppLog.info("encoderOutputBuffer " + encoderStatus + " was null");
        }
    }

    /**
     * Maps totalBytes plus droppedFrames to level 1 (up to 3000), 2 (3001 to 5000) or 4 (above
     * 5000); e.g. 2800 + 300 = 3100 gives 2.
     */
    public int getBitrateLevel() {
        int bitrateLevel;
        if (totalBytes + droppedFrames <= 3000) bitrateLevel = 1;
        else if (totalBytes + droppedFrames <= 5000) bitrateLevel = 2;
        else bitrateLevel = 4;
        return bitrateLevel;
    }


    /**
     * Interrupts the encode thread, every registered extra thread and the feed thread, then sets
     * state 2, deletes the output MP4 and the temp frames, and drops the callback.
     */
    public void stop() {
        AppLog.info("stop encode video");
        Thread encodeLoop = encodeThread;
        // Only a live thread is interrupted; a null or finished encode thread is left alone.
        if (encodeLoop != null && encodeLoop.isAlive()) encodeThread.interrupt();
        CopyOnWriteArrayList<Thread> threads = this.threads;
        if (threads.size() > 0) {
            for (Thread thread : threads) {
                if (thread != null && thread.isAlive())
                    thread.interrupt();
            }
            // Clearing the list stops a later stop() from interrupting the same threads again.
            threads.clear();
        }

        Thread feedThread = this.feedThread;
        if (feedThread != null) feedThread.interrupt();

        state = 2;

        // Delete video file
        File fileToDelete = new File(outputPath);
        // delete returns false when the file is absent or cannot be removed; the result is only
        // logged.
        boolean isResult = fileToDelete.delete();
        AppLog.info("video file removed: " + isResult);

        // Delete temp frames
        DataCleaner.deleteDirectory(tempDir);

        // After this, nothing reachable through this field can be notified until start2 sets a new
        // callback.
        callback = null;
    }

    /**
     * Rotate and convert one raw YUV frame, queue it to the encoder and drain the output
     */
    public void encodeFrame(RawFrame frame) {
        // encoding is set by start2 and cleared when setup fails, so frames arriving before a
        // successful start are dropped.
        if (!encoding) {
            AppLog.info("already finished. can't add Frame");
            return;
        }

        int inputIndex = codec.dequeueInputBuffer(10000);  // 10ms timeout
        // A negative index means no input buffer was free in time; the frame is skipped, but the
        // drain loop below still runs.
        if (inputIndex >= 0) {
            byte[] rawData = frame.data;

            // Normalize frame data based on format
            if (frame.format == 0) {
                if (frame.nv21) {
                    // Rotate 90 degrees counter-clockwise: Y plane, then the interleaved chroma pairs
                    int ySize = frame.width * frame.height;
                    byte[] rotated = new byte[ySize * 3 / 2];
                    int lastColumn = frame.width - 1;

                    // Reads source columns from right to left, each column top to bottom, making
                    // one output row; the result is height pixels wide and width tall. With width
                    // 4 and height 2, output begins with source (3,0) and then (3,1).
                    int dy = 0;
                    for (int x = lastColumn; x >= 0; x--) {
                        int srcPos = 0;
                        for (int y = 0; y < frame.height; y++) {
                            rotated[dy++] = rawData[srcPos + x];
                            srcPos += frame.width;
                        }
                    }

                    // Chroma rows hold width bytes of interleaved pairs, height/2 rows in all.
                    // Pair columns are walked from the right, copying byte column-1 and then byte
                    // column; with width 4 this takes pair (2,3) and then pair (0,1).
                    int writePos = ySize;
                    for (int column = lastColumn; column > 0; column -= 2) {
                        int srcPos = ySize;
                        for (int j = 0; j < frame.height / 2; j++) {
                            rotated[writePos] = rawData[column - 1 + srcPos];
                            rotated[writePos + 1] = rawData[srcPos + column];
                            writePos += 2;
                            srcPos += frame.width;
                        }
                    }
                    rawData = rotated;
                } else {
                    // Rotate 90 degrees clockwise
                    int ySize = frame.width * frame.height;
                    // For 640x480, ySize is 307200, uvSize 153600 and totalSize 460800, which is
                    // 1.5 bytes per pixel.
                    int uvSize = ySize / 2;  // U and V combined
                    int totalSize = ySize + uvSize;
                    byte[] rotated = new byte[totalSize];

                    // Rotate Y plane
                    int dy = 0;
                    // Each source column, read from bottom to top, becomes one output row.
                    for (int x = 0; x < frame.width; x++) {
                        for (int y = frame.height - 1; y >= 0; y--) {
                            rotated[dy++] = frame.data[y * frame.width + x];
                        }
                    }

                    // Rotate the interleaved chroma pairs, written from the end of the buffer
                    int writePos = totalSize - 1;
                    // Writing backwards from the last byte, two at a time, keeps each pair's byte
                    // order while reversing the order of the pairs.
                    for (int startRow = frame.width - 1; startRow > 0; startRow -= 2) {
                        for (int j = 0; j < frame.height / 2; j++) {
                            int srcPos = ySize + j * frame.width;
                            rotated[writePos--] = frame.data[srcPos + startRow];
                            rotated[writePos--] = frame.data[srcPos + startRow - 1];
                        }
                    }
                    rawData = rotated;
                }
            } else if (frame.format == 1) {
                rawData = YuvUtils.flipYuv420(rawData, frame.width, frame.height);
            }

            // NV21 has 12 bits per pixel, so the buffer is pixelCount * 12 / 8 bytes; 640x480
            // gives 460800.
            int pixelCount = frame.width * frame.height;
            byte[] yuvData = new byte[ImageFormat.getBitsPerPixel(ImageFormat.NV21) * pixelCount / 8];

            // The switch uses the frame's own colorFormat, not the encoder's colorFormat field.
            switch (frame.colorFormat) {
                // Copies Y unchanged, then splits the interleaved chroma: odd bytes fill the first
                // plane and even bytes the second. With pixelCount 16 and uvSize 4, i = 0 sets
                // yuvData[16] from raw[17] and yuvData[20] from raw[16].
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar: {
                    int uvSize = pixelCount / 4;
                    System.arraycopy(rawData, 0, yuvData, 0, pixelCount);
                    for (int i = 0; i < uvSize; i++) {
                        yuvData[pixelCount + i] = rawData[pixelCount + i * 2 + 1];
                        yuvData[pixelCount + uvSize + i] = rawData[pixelCount + i * 2];
                    }
                    break;
                }
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    ParcelReader.convertFrame(rawData, yuvData, frame.width, frame.height);
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    ParcelReader.convertFrame(rawData, yuvData, frame.width, frame.height);
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
                    // nothing is copied into the buffer for the flexible format
                    break;
                // The rotated or flipped data is queued as is, so the queued size becomes
                // rawData's length.
                default:
                    yuvData = rawData;
            }

            if (yuvData == null) return;

            ByteBuffer inputBuffer = null;
            try {
                // On IllegalStateException the buffer stays null, so the frame is neither copied
                // nor queued.
                inputBuffer = codec.getInputBuffer(inputIndex);
            } catch (IllegalStateException e) {
                AppLog.logException(e);
            }
            if (inputBuffer != null) {
                // clear resets the position to 0 and the limit to the capacity; put throws
                // BufferOverflowException if yuvData is larger than the buffer.
                inputBuffer.clear();
                inputBuffer.put(yuvData);

                codec.queueInputBuffer(inputIndex, 0, yuvData.length, nextPresentationUs, 0);
                pendingFrames++;
                // A timestampMs of 0 advances the time by 33333 µs, one frame at 30 fps. Otherwise
                // the value is added as a duration in milliseconds, so 40 adds 40000 µs.
                nextPresentationUs += frame.timestampMs == 0 ? 33333 : 1000L * frame.timestampMs;
            }
        }

        // Drain until every submitted frame has produced an output buffer, or the encoder has
        // nothing more to give for now
        while (pendingFrames > outputCount) {
            // Format changes count as progress, so a pass that only reports the new format loops
            // again for the real buffer. A pass with neither, such as INFO_TRY_AGAIN_LATER, ends
            // the loop.
            int progressBefore = outputCount + formatChangeCount;
            drainEncoder();
            if (outputCount + formatChangeCount == progressBefore) break;
        }
    }


    /**
     * Start encoding thread
     */
    public void start2(EncoderCallback callback) {
        // Setup order is temp dir, counter reset, codec creation, configuration and start, then
        // muxer, state 1, and last the threads. The threads start only if every codec and muxer
        // step succeeds.
        AppLog.info("start encode video");
        this.state = 0;
        File dir = new File(tempDir);
        // Recreates the temp dir if an earlier stop deleted it; mkdir creates only the last level.
        if (!dir.exists()) dir.mkdir();
        if (state == 2 || state == 3) return;
        this.callback = callback;
        startTimeMs = System.currentTimeMillis();
        encoding = true;
        // Resetting both counters makes the drain loop in encodeFrame compare counts from this run
        // only.
        pendingFrames = 0;
        outputCount = 0;

        try {
            bufferInfo = new MediaCodec.BufferInfo();

            // Prefers the encoder found by name in the constructor; otherwise the platform's
            // default AVC encoder is used.
            if (encoderInfo != null) {
                codec = MediaCodec.createByCodecName(encoderInfo.getName());
            } else {
                codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            }

            MediaFormat mediaFormat;
            // With swapDimensions false, the codec width is frameHeight and its height frameWidth,
            // the shape produced by the 90-degree rotations in encodeFrame.
            if (this.swapDimensions)
                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.frameWidth, this.frameHeight);
            else
                mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, this.frameHeight, this.frameWidth);

            // 3.6 Mbit/s at 30 fps with a key frame every 5 seconds, i.e. every 150 frames at that
            // rate.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 3_600_000);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5); // seconds
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, this.colorFormat);

            // The null surface means input arrives as byte buffers filled by encodeFrame.
            codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();


            // The muxer is created but not started; drainEncoder starts it once the encoder
            // reports its output format, which the track needs.
            this.muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Exception e) {
            // Any failure in codec or muxer setup is logged and clears encoding, leaving state at
            // 0 with no threads started.
            RuntimeException ex = new RuntimeException("MediaMuxer creation failed", e);
            AppLog.logException(ex);
            encoding = false;
            return;
        }

        // State 1 is set only once the codec and muxer exist.
        state = 1;

        // Encoder thread
        encodeThread = new Thread(encodeLoop);
        // The encode thread runs the EncodeLoop built in the constructor and the feed thread runs
        // a FrameFeeder holding this encoder; stop interrupts both.
        encodeThread.setName("EncodeThread");
        encodeThread.start();

        // Feed thread
        feedThread = new Thread(new FrameFeeder(this));
        feedThread.start();
    }

}
