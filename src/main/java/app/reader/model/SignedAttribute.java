package app.reader.model;

/** A signed attribute or certificate extension of an RFID security object. */
public final class SignedAttribute {
    public String data;
    public String type;
}
