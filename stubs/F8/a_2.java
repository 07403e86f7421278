// Stand-in for the messaging SDK's realtime protocol statics under their obfuscated name.
package F8;

public final class a_2 {
    public static Object a;

    public static void b(json.JsonObject json, String key, Object value) {
    }
}
