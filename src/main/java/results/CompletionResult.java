package results;

/** Outcome of a liveness capture as handed to the app: status, error, tag and transaction id. */
public final class CompletionResult {
    public int status;
    public Object exception;
    public Object tag;
    public Object transactionId;
}
