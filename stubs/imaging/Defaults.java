// The image loader's defaults: the bitmap configs and the default cache directory provider.
package imaging;

public class Defaults {
    public static final android.graphics.Bitmap.Config[] CONFIGS = new android.graphics.Bitmap.Config[0];

    public static Object create(android.content.Context context) {
        return null;
    }
}
