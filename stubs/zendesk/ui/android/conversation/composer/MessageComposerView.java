// Stand-in for the UI kit's message composer view: its rendering (l).
package zendesk.ui.android.conversation.composer;

public final class MessageComposerView {
    public Rendering l;

    /** The composer's rendering: b takes a picked value. */
    public static final class Rendering {
        public kotlin.jvm.functions.Function1 b;
    }
}
