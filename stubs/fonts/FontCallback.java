// A font loader's callback.
package fonts;

public interface FontCallback {
    void onTypefaceReady(android.graphics.Typeface typeface);
}
