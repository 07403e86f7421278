// Stand-in for the UI engine's messenger interface under its obfuscated name (io.flutter BinaryMessenger).
package h6;

public interface f_2 extends io.flutter.plugin.common.BinaryMessenger {
}
