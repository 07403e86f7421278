// Stand-in for a view size resolver's pre-draw listener.
package app.sizing;

public interface PreDrawListener extends android.view.ViewTreeObserver.OnPreDrawListener {
}
