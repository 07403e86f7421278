// Stand-in for the messaging SDK's conversations list serializer.
package conversations;

public class ConversationsListSerializer {
}
