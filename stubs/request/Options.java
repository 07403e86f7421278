// The image loader's request options: a context, b bitmap config, d size, e scale, f inexact-size flag.
package request;

public class Options {
    public android.content.Context a;
    public android.graphics.Bitmap.Config b;
    public Object d;
    public Object e;
    public boolean f;
}
