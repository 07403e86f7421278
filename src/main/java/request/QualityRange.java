package request;

import app.delegate.TransactionInfo;

/** One quality check of a detect request: the characteristic and its range (custom over recommended). */
public class QualityRange {
    public int characteristic;
    public TransactionInfo customRange;
    public TransactionInfo recommendedRange;
}
