/*
 * Holds one recognition's quality-check settings as untyped fields: DPI, angle and brightness
 * thresholds, plus focus, glare, colorness, moire and position checks.
 */
package quality;

/** The image quality checks of a recognition (ProcessingParams.imageQaParams). */
public final class ImageQualityParams {
    public Object dpiThreshold;
    public Object angleThreshold;
    public Object focusCheck;
    public Object glaresCheck;
    public Object colornessCheck;
    public Object moireCheck;
    public Object documentPositionIndent;
    public Object brightnessThreshold;
    public Object expectedPass;
    public Object glaresCheckParams;
}
