/*
 * Builds avatar updates from a stored string and, in its last mode, clears a preference entry
 * keyed by that string. Modes 1 and 3 seed a builder with a ChatRendering's state, swap in the
 * state produced by a mode-0 or mode-2 instance, and wrap it in a new ChatRendering. Modes 0 and 2
 * return a copy of the state with the string parsed as a Uri. Any mode above 3 treats the argument
 * as a SharedPreferences editor.
 */
package app.conversation.ui;

import android.content.SharedPreferences;
import android.net.Uri;

import io.sentry.Y1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import avatar.ChatRendering;
import avatar.ChatState;
import messagelog.ColorTokens;

public final class UriStateReducer extends Lambda implements Function1 {
    public final int mode;
    public final String uri;

    public UriStateReducer(String str, int i) {
        super(1);
        this.mode = i;
        this.uri = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ChatState chatState;
        ChatRendering chatRendering;
        switch (this.mode) {
            case 0:
                chatState = (ChatState) obj;
                Intrinsics.checkNotNullParameter(chatState, "state");
                // Mask 6 is binary 110, which keeps the second and third fields, so the 0 and
                // sentColor arguments go unused. Only the parsed Uri and the value 2 replace
                // fields.
                return ChatState.copy$default(chatState, Uri.parse(this.uri), 0, ColorTokens.sentColor, 2, 6);
            case 1:
                chatRendering = (ChatRendering) obj;
                Intrinsics.checkNotNullParameter(chatRendering, "rendering");
                Y1 tapeElementAdapter = new Y1(11);
                tapeElementAdapter.h = chatRendering.state;
                tapeElementAdapter.h = (ChatState) new UriStateReducer(this.uri, 0).invoke(chatRendering.state);
                return new ChatRendering(tapeElementAdapter);
            case 2:
                chatState = (ChatState) obj;
                Intrinsics.checkNotNullParameter(chatState, "state");
                return ChatState.copy$default(chatState, Uri.parse(this.uri), 0, ColorTokens.sentColor, 2, 6);
            case 3:
                chatRendering = (ChatRendering) obj;
                Intrinsics.checkNotNullParameter(chatRendering, "rendering");
                Y1 tapeElementAdapter2 = new Y1(11);
                tapeElementAdapter2.h = chatRendering.state;
                // ConversationDelegate uses mode 3, which reaches this mode-2 copy.
                tapeElementAdapter2.h = (ChatState) new UriStateReducer(this.uri, 2).invoke(chatRendering.state);
                return new ChatRendering(tapeElementAdapter2);
            default:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
                Intrinsics.checkNotNullParameter(editor, "$this$edit");
                // Only records the removal on the editor; nothing here calls apply or commit.
                editor.remove(this.uri);
                return Unit.INSTANCE;
        }
    }
}
