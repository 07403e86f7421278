package serialization;

/** The JSON binding's tree value type. */
public abstract class ValueHolder {
}
