// Stand-in for the messaging SDK's conversations-list storage.
package conversations;

import serialization.StorageSerializer;

public class ConversationListStorage {
    public ConversationListStorage(StorageSerializer serializer) {
    }
}
