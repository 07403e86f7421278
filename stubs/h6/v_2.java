// Stand-in for the UI engine's standard method codec holder under its obfuscated name (a = INSTANCE).
package h6;

import io.flutter.plugin.common.StandardMethodCodec;

public final class v_2 {
    public static final StandardMethodCodec a = StandardMethodCodec.INSTANCE;

    private v_2() {
    }
}
