// Stand-in for the engine's platform view piece under its obfuscated name (i: set a flag).
package io.flutter.plugin.platform;

public class r_2 {
    public void i(boolean flag) {
    }
}
