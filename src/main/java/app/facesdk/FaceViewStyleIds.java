/*
 * Holds two attribute id arrays used to style face and liveness views.
 */
package app.facesdk;

public abstract class FaceViewStyleIds {
    public static final int[] faceViewAttrs = {2130903548, 2130903549};
    public static final int[] livenessAttrs = {2130903550};
}
