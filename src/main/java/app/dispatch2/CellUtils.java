package app.dispatch2;

import android.content.Context;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

import app.notifications.MediaSourceHandler;
import items.MessageItem;
import zendesk.conversationkit.android.model.MessageAction;
import zendesk.conversationkit.android.model.MessageContent;

/**
 * Helpers of the message log's cells: where a cell sits, the buttons it shows and where a tapped
 * link goes.
 */
public final class CellUtils {
    private CellUtils() {
    }

    /** A text cell's gravity: the user's own messages (direction 1) at the end, the others at the start. */
    public static int resolveAlignment(int position, int direction) {
        return direction == 1 ? Gravity.END : Gravity.START;
    }

    /** An image or file cell's gravity, as a text cell's. */
    public static int resolveMediaAlignment(int position, int direction) {
        return resolveAlignment(position, direction);
    }

    /** The buttons a message's cell shows: its text's actions other than quick replies. */
    public static ArrayList buildActions(MessageItem messageItem, Context context) {
        ArrayList actions = new ArrayList();
        MessageContent content = messageItem.message.getContent();
        List<MessageAction> list = content instanceof MessageContent.Text ? ((MessageContent.Text) content).getActions() : null;
        if (list != null) {
            for (MessageAction action : list) {
                if (!(action instanceof MessageAction.Reply)) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    /** Opens a link tapped in a cell. */
    public static void handleLink(String source, MediaSourceHandler mediaSourceHandler, String uri) {
        mediaSourceHandler.handleUri(1, uri);
    }
}
