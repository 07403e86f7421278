// Stand-in for the UI engine's activity-result listener interface under its obfuscated name.
package h6;

public interface r_2 extends io.flutter.plugin.common.PluginRegistry.ActivityResultListener {
}
