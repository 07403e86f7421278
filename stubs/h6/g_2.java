// Stand-in for the UI engine's event sink under its obfuscated name: b sends an event (success).
package h6;

public interface g_2 extends io.flutter.plugin.common.EventChannel.EventSink {
    default void b(Object event) {
        success(event);
    }
}
