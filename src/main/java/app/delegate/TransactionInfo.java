package app.delegate;

/** A value range (min, max) of a face attribute or quality check. */
public final class TransactionInfo {
    public Object min;
    public Object max;

    public TransactionInfo(double[] range) {
        this.min = range[0];
        this.max = range[1];
    }

    /** The backend transaction a finalized package belongs to. */
    public Object transactionId;
    public Object tag;

    public TransactionInfo(int kind) {
    }
}
