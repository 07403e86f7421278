// Stand-in for a messaging SDK storage serializer under its obfuscated name.
package h9;

public class d_2 {
    public d_2(Object value) {
    }
}
