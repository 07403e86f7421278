/*
 * Holds the switches for the authenticity checks a recognition runs, plus the liveness parameters,
 * as public mutable fields with no logic; the boxed Boolean type lets each switch be true, false
 * or unset.
 */
package app.scan2;

import app.delegate.ImageRenderingBuilder;

/** Which authenticity checks a recognition runs (ProcessingParams.authParams); null leaves the core's default. */
public final class SensorData {
    public Boolean checkLiveness;
    public ImageRenderingBuilder livenessParams;
    public Boolean checkUVLuminiscence;
    public Boolean checkIRB900;
    public Boolean checkImagePatterns;
    public Boolean checkFibers;
    public Boolean checkExtMRZ;
    public Boolean checkExtOCR;
    public Boolean checkAxial;
    public Boolean checkBarcodeFormat;
    public Boolean checkIRVisibility;
    public Boolean checkIPI;
    public Boolean checkPhotoEmbedding;
    public Boolean checkPhotoComparison;
    public Boolean checkLetterScreen;
}
