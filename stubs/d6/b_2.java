// Stand-in for the UI engine's plug-in binding under its obfuscated name: a = application context,
// b = messenger, c = texture registry (renderer). FlutterPlugin.FlutterPluginBinding extends it.
package d6;

import android.content.Context;

public class b_2 {
    public final Context a;
    public final h6.f_2 b;
    public final io.flutter.embedding.engine.renderer.l c;

    public b_2(Context a, h6.f_2 b, io.flutter.embedding.engine.renderer.l c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
