// Stand-in for Material's text field clear-text end icon.
package endicon;

public class ClearIconDelegate {
    public void animateIcon(boolean show) {
    }
}
