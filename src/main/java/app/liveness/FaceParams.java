/*
 * Mutable holder of face capture settings; the boxed fields may be null, unlike their primitive
 * counterparts, so callers can tell an unset value apart.
 */
package app.liveness;

public final class FaceParams {
    public boolean enabled;
    public int faceCount;
    public int frameCount;
    public int index;
    public float scale;
    public float threshold;
    public int timeoutMs;
    public int minFaceSize;
    public int retryCount;
    public Boolean boxedEnabled;
    public Integer boxedCount;
    public Float boxedThreshold;
    public Integer boxedIndex;
    public Float boxedScale;
    public Float boxedDuration;
}
