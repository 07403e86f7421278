// Stand-in for a view size resolver waiting for a pre-draw: its view.
package app.sizing;

public final class PreDrawHolder {
    public android.view.View view;
}
