package app.conversation;

/**
 * The liveness package of one capture (kind 5): the core's image and its id and type, the warning,
 * and what the upload needs (signature, transaction id, client key, payload).
 */
public final class ContextHolder {
    public final int kind;
    public Object imageId;
    public Object imageType;
    public Object warning;
    public Object image;
    public Object signature;
    public Object transactionId;
    public Object clientKey;
    public Object payload;

    public ContextHolder(int kind) {
        this.kind = kind;
    }
}
