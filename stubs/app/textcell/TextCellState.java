// Stand-in for the messaging UI kit's text cell state: text, action buttons, colours, alignment and the cell's style ids.
package app.textcell;

import java.util.List;

public final class TextCellState {
    public final String text;
    public final List actions;
    public final Integer backgroundColor;
    public final Integer textColor;
    public final Integer alignment;
    public final Integer container;
    public final Integer send;
    public final Integer footer;
    public final Integer timestamp;

    public TextCellState(String text, List actions, Integer backgroundColor, Integer textColor, Integer alignment,
            Integer container, Integer send, Integer footer, Integer timestamp) {
        this.text = text;
        this.actions = actions;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.alignment = alignment;
        this.container = container;
        this.send = send;
        this.footer = footer;
        this.timestamp = timestamp;
    }

    /** A copy keeping the fields whose bit (i for argument i) is set in mask; footer and timestamp are kept. */
    public static TextCellState copy$default(TextCellState s, String text, List actions, Integer backgroundColor, Integer textColor,
            Integer alignment, Integer container, Integer send, int mask) {
        return new TextCellState((mask & 1) == 0 ? text : s.text, (mask & 2) == 0 ? actions : s.actions,
                (mask & 4) == 0 ? backgroundColor : s.backgroundColor, (mask & 8) == 0 ? textColor : s.textColor,
                (mask & 16) == 0 ? alignment : s.alignment, (mask & 32) == 0 ? container : s.container,
                (mask & 64) == 0 ? send : s.send, s.footer, s.timestamp);
    }
}
