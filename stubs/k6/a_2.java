// Stand-in for the UI engine's process-text method handler type under its obfuscated name:
// b = the text actions (id to label), a = run one action on a text.
package k6;

import io.flutter.plugin.common.MethodChannel;
import java.util.Map;

public interface a_2 {
    Map<String, String> b();

    void a(String id, String text, boolean readOnly, MethodChannel.Result result);
}
