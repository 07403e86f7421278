/*
 * Finds faces in one camera frame, trying further quarter-turn orientations when none are seen.
 * detectFaces checks that target holds a detector not yet released, validates the buffer, fills a
 * FrameBuilder and its FrameMetadata, and asks the CallbackHelper to detect; on no result it calls
 * itself with the next rotation and level. Faces return as DetectedFace boxes remapped by
 * rotation, with 90 degrees of roll added per level.
 */
package app.imaging;

import android.util.SparseArray;

import app.docreader.model.BoundingBox;
import camera.FrameBuilder;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import detection.DetectedFace;
import detector.CallbackHelper;
import engine.DetectorEngine;
import face.Face;
import vision.FrameMetadata;

import java.nio.ByteBuffer;

/**
 * The capture screen's face detector on camera frames (once LoggerBase's mode 3): target is the
 * detector that tasks.InitTask sets up, task the init task while it runs, cancelled stops the
 * init from installing it.
 */
public class FrameFaceDetector extends LoggerBase {
    public boolean cancelled;
    public Object task;

    public FrameFaceDetector(int mode) {
        super(mode);
    }

    public DetectedFace[] detectFaces(ByteBuffer buffer, int width, int height, int format, int rotationDegrees, int level) {

        CallbackHelper contenxt = (CallbackHelper)this.target;
        // Returns null when there is no detector, its engine has no handle, or an earlier call saw
        // the detector released.
        if (contenxt == null || ((DetectorEngine) contenxt.engine).getHandle() == null || this.enabled) {
            DocumentReaderCore.getInstance().logger.logInfo("Frame detector skipped");
            return null;
        }

        long started = System.currentTimeMillis();
        DocumentReaderCore.getInstance().logger.logInfo("onFrame: Face detector is starting in level: " + level);

        FrameBuilder frameBuilder = new FrameBuilder(1);
        if (buffer == null) {
            throw new IllegalArgumentException("Null image data supplied.");
        }

        // The buffer needs at least one byte per pixel: a 640 by 480 frame needs capacity 307200
        // or more.
        if (buffer.capacity() < width * height) {
            throw new IllegalArgumentException("Invalid image data size.");
        }

        // Only these three format codes are accepted; any other throws before detection.
        if (format != 16 && format != 17 && format != 842094169) {
            throw new IllegalArgumentException("Unsupported image format: " + format);
        }

        frameBuilder.imageData = buffer;

        FrameMetadata frameMetaData = (FrameMetadata)frameBuilder.metadata;
        frameMetaData.width = width;
        frameMetaData.height = height;
        frameMetaData.rotation = rotationDegrees;
        SparseArray<Face> faces = new SparseArray<>();
        try {
            faces = ((CallbackHelper)this.target).detect(frameBuilder);
        } catch (IllegalStateException e) {
            DocumentReaderCore.getInstance().logger.logInfo("Detector released. Frame skipped");
            this.enabled = true;
            return null;
        }

        // started is taken per call, so the logged time covers this attempt only.
        long took = System.currentTimeMillis() - started;
        DocumentReaderCore.getInstance().logger.logInfo("onFrame: Face detector is finished, found faces count: " + faces.size() + " in: " + took + " ms, level: " + level + " angle: " + rotationDegrees);

        // No faces: retry with rotation advanced by one, wrapping 3 to 0, and level raised by one,
        // giving up with null at level 3. From rotation 0 and level 0 that is four attempts,
        // rotations 0 to 3 at levels 0 to 3.
        if(faces.size() <= 0) {
            if (level == 3) {
                return null;
            }

            return detectFaces(buffer, width, height, format,  rotationDegrees + 1 == 4 ? 0 :  rotationDegrees +  1, level + 1);
        }

        DetectedFace[] retres = new DetectedFace[faces.size()];
        // Iterate over each face and extract bounding box information
        for (int index = 0; index < faces.size(); ++index) {
            Face face = faces.get(faces.keyAt(index));
            // A null face leaves its array slot null.
            if (face != null) {
                float fw = face.width;
                float fh = face.height;
                int hs = (int)fh;
                int ws = (int)fw;

                int x = 0;
                int y  = 0;

                // rotationDegrees is a quarter-turn index 0 to 3; other values leave x and y at 0.
                // For index 1 and height 480, a face 80 wide at (100, 50) maps to x 50, y
                // 480-100-80 = 300.
                switch (rotationDegrees) {
                    case 0:
                        x = (int)face.getPosition().x;
                        y = (int)face.getPosition().y;
                        break;
                    case 1:
                        x = (int)face.getPosition().y;
                        y = height - (int)face.getPosition().x - ws;
                        break;
                    case 2:
                        x = width - (int)face.getPosition().x - ws;
                        y = height - (int)face.getPosition().y - hs;
                        break;
                    case 3:
                        x = width - (int)face.getPosition().y - hs;
                        y = (int)face.getPosition().x;
                        break;
                }

                DetectedFace occurrenceResult =  new DetectedFace(0);
                BoundingBox box = new BoundingBox();
                occurrenceResult.bounds = box;
                occurrenceResult.index = index;
                // A face found at level 2 with a roll of 5 gets 2*90+5 = 185.
                occurrenceResult.rollAngle = level * 90 + ((int)face.rollAngle);
                box.height = hs;
                box.width = ws;
                box.x = x;
                box.y = y;
                retres[index] = occurrenceResult;

                DocumentReaderCore.getInstance().logger.logInfo("onFrame: face coordinates X: " + x + " Y: " + y + " rollAngle: " + occurrenceResult.rollAngle);
            }
        }
        return retres;
    }
}
