package holder;

/** The issuer a chip's PA step asks certificates for: its data, name and attributes. */
public final class IssuerData {
    public final int kind;
    public Object data;
    public Object friendlyName;
    public Object attributes;

    public IssuerData(int kind, boolean unused) {
        this.kind = kind;
    }
}
