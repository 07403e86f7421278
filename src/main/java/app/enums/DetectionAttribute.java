package app.enums;

/** Face attributes the detect service reports, by their service label. */
public enum DetectionAttribute {
    AGE("Age"),
    EMOTION("Emotion"),
    EYE_LEFT("EyeLeft"),
    EYE_RIGHT("EyeRight"),
    MOUTH("Mouth"),
    GLASSES("Glasses"),
    HEAD_COVERING("HeadCovering"),
    OCCLUSION("Occlusion");

    public final String label;

    DetectionAttribute(String label) {
        this.label = label;
    }
}
