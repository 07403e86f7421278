package actions;

/** A size given as a fixed value. */
public class FixedValueAction extends chat.ChatAction {
    public final int value;

    public FixedValueAction(int value) {
        this.value = value;
    }
}
