// Stand-in for the messaging UI kit's message receipt entry: its label and whether it is highlighted.
package messagelog;

public final class ReceiptItem {
    public final String label;
    public final boolean highlighted;

    public ReceiptItem(String label, boolean highlighted) {
        this.label = label;
        this.highlighted = highlighted;
    }
}
