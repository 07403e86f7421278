// Stand-in for the UI engine's new-intent listener interface under its obfuscated name.
package h6;

public interface s_2 extends io.flutter.plugin.common.PluginRegistry.NewIntentListener {
}
