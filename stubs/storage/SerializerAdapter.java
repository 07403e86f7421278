// Stand-in for the messaging SDK's storage serializer over a source or serializer.
package storage;

public class SerializerAdapter {
    public SerializerAdapter(Object source) {
    }
}
