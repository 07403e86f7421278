// Stand-in for the messaging UI kit's messages divider state: text, text and line colours, text appearance.
package divider;

public final class MessagesDividerState {
    public final String text;
    public final Integer textColor;
    public final Integer lineColor;
    public final Integer textAppearance;

    public MessagesDividerState(String text, Integer textColor, Integer lineColor, Integer textAppearance) {
        this.text = text;
        this.textColor = textColor;
        this.lineColor = lineColor;
        this.textAppearance = textAppearance;
    }
}
