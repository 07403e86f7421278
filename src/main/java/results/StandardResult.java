package results;

/** The challenge of a chip's TA signature request. */
public final class StandardResult {
    public final int kind;
    public Object data;
    public Object auxPCD;
    public Object challengePICC;
    public Object hashPK;
    public Object idPICC;

    public StandardResult(int kind) {
        this.kind = kind;
    }
}
