// Stand-in for the UI kit's message composer rendering: its state and the composer's callbacks.
package composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposerRendering {
    public final Function1 onSendButtonClicked;
    public final Function1 onAttachButtonClicked;
    public final Function0 onTyping;
    public final Function1 onTextChanges;
    public final ComposerState state;

    public ComposerRendering() {
        this(new ComposerRenderingBuilder());
    }

    public ComposerRendering(ComposerRenderingBuilder builder) {
        // A default builder leaves these callbacks null here, unlike the library's, which starts
        // them non-null.
        this.onSendButtonClicked = (Function1) builder.onSendButtonClicked;
        this.onAttachButtonClicked = (Function1) builder.onAttachButtonClicked;
        this.onTyping = (Function0) builder.onTyping;
        this.onTextChanges = (Function1) builder.onTextChanges;
        this.state = builder.state != null ? (ComposerState) builder.state : new ComposerState(true, false, false, false, 0, 4096, 0, 0, 0, 0, "");
    }
}
