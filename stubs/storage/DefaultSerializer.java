// Stand-in for the messaging SDK's default storage serializer.
package storage;

public class DefaultSerializer {
    public static final DefaultSerializer INSTANCE = new DefaultSerializer();
}
