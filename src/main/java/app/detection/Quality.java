package app.detection;

import app.delegate.TransactionInfo;

/** One quality check of a detected face: group, name, status, range and measured value. */
public final class Quality {
    public final int groupId;
    public final String name;
    public final int status;
    public final TransactionInfo range;
    public final double value;

    public Quality(int groupId, String name, int status, TransactionInfo range, double value) {
        this.groupId = groupId;
        this.name = name;
        this.status = status;
        this.range = range;
        this.value = value;
    }
}
