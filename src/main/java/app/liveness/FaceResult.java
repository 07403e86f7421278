/*
 * Mutable holder for one face result: image size, warnings, status, face rectangle, score, image
 * id, and the related stage, feedback and counter objects.
 */
package app.liveness;

import android.graphics.RectF;

import util.DiscardedEventCounter;

public final class FaceResult {
    public int width;
    public int height;
    public String[] warnings;
    public int status;
    public ProcessingStage quality;
    public FeedbackMessage frame;
    public DiscardedEventCounter image;
    public String imageType;
    public RectF faceRect;
    public float score;
    public String imageId;
}
