// Stand-in for the messaging SDK's storage serializer.
package serialization;

public interface StorageSerializer {
}
