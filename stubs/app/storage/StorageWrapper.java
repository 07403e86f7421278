// Stand-in for a file storage of serialized values: its serializer.
package app.storage;

import app.serialization.StorageKeyProvider;

public final class StorageWrapper {
    public StorageKeyProvider serializer;
}
