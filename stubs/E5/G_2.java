// Stand-in for a JSON binding builder under its obfuscated name (b: registers a type adapter).
package E5;

public class G_2 {
    public void b(Class type, Object adapter) {
    }
}
