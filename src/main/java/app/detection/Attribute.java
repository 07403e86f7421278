package app.detection;

import app.delegate.TransactionInfo;
import app.enums.DetectionAttribute;

/** One detected attribute: its kind, value (text or range) and confidence. */
public final class Attribute {
    public final DetectionAttribute type;
    public final String value;
    public final Double confidence;
    public final TransactionInfo range;

    public Attribute(DetectionAttribute type, String value, Double confidence, TransactionInfo range) {
        this.type = type;
        this.value = value;
        this.confidence = confidence;
        this.range = range;
    }
}
