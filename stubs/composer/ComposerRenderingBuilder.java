// Stand-in for the UI kit's message composer rendering builder.
package composer;

public final class ComposerRenderingBuilder {
    public Object onSendButtonClicked;
    public Object onAttachButtonClicked;
    public Object onTyping;
    public Object onTextChanges;
    public Object state;
}
