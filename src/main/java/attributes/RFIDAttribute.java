package attributes;

/** An attribute of a certificate issuer's name, as the core reports it (type and value). */
public final class RFIDAttribute {
    public String type;
    public String value;
}
