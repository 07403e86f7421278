// Stand-in for the UI kit's conversations list view (b: its posted refresh).
package zendesk.messaging.android.internal.conversationslistscreen.list;

public class ConversationsListView {
    public static void b(ConversationsListView view) {
    }
}
