// Stand-in for the messaging SDK's storage serializer source.
package storage;

public class SerializerSource {
}
