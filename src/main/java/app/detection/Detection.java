/*
 * Holds one detected face as an immutable value. The constructor keeps each list, crop string and
 * rectangle reference as given, with no copying or checks.
 */
package app.detection;

import android.graphics.Rect;
import java.util.List;

/** One detected face: quality checks, attributes, landmarks, crop and rectangles. */
public final class Detection {
    public final List quality;
    public final List attributes;
    public final List landmarks;
    public final String crop;
    public final Rect roi;
    public final Rect originalRect;

    /**
     * Null arguments stay null, so readers of these fields must allow for missing parts.
     */
    public Detection(List quality, List attributes, List landmarks, String crop, Rect roi, Rect originalRect) {
        this.quality = quality;
        this.attributes = attributes;
        this.landmarks = landmarks;
        this.crop = crop;
        this.roi = roi;
        this.originalRect = originalRect;
    }
}
