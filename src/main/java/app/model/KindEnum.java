package app.model;

/** A proactive message field's value; UNKNOWN stands for any value not known. */
public enum KindEnum {
    UNKNOWN
}
