// An image compression plug-in's handler: its method call and reply.
package imagecompress;

public class CompressHandler {
    public io.flutter.plugin.common.MethodCall call;

    public void reply(Object value) {
    }
}
