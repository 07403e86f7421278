// The UI kit's smooth scroller that brings a list position into view.
package scroll;

public class PositionScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public int targetPosition;

    public PositionScroller(android.content.Context context, int mode) {
        super(context);
    }
}
