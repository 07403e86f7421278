// The image loader's fetch result holding a drawable, whether it was sampled, and its data source.
package fetch;

public class DrawableResult {
    public DrawableResult(android.graphics.drawable.Drawable drawable, boolean sampled, int dataSource) {
    }
}
