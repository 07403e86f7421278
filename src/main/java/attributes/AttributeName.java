package attributes;

/** A face attribute the detect request asks for, by its service name. */
public final class AttributeName {
    public final String value;

    public AttributeName(String value) {
        this.value = value;
    }
}
