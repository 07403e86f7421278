// Stand-in for a storage serializer: a value of a type as text.
package app.serialization;

public interface StorageKeyProvider {
    String serialize(Class type, Object value);
}
