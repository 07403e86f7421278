// Stand-in for the messaging UI kit's avatar state: image uri, size, background colour and shape.
package avatar;

import android.net.Uri;

public final class ChatState {
    public final Uri uri;
    public final int size;
    public final int backgroundColor;
    public final int shape;

    public ChatState(Uri uri, int size, int backgroundColor, int shape) {
        this.uri = uri;
        this.size = size;
        this.backgroundColor = backgroundColor;
        this.shape = shape;
    }

    /** A copy keeping the fields whose bit (i for argument i) is set in mask. */
    public static ChatState copy$default(ChatState s, Uri uri, int size, int backgroundColor, int shape, int mask) {
        return new ChatState((mask & 1) == 0 ? uri : s.uri, (mask & 2) == 0 ? size : s.size,
                (mask & 4) == 0 ? backgroundColor : s.backgroundColor, (mask & 8) == 0 ? shape : s.shape);
    }
}
