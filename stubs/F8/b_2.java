// Stand-in for the messaging SDK's realtime client under its obfuscated name (b: connected; f: transport; h: listeners; i: session).
package F8;

public class b_2 {
    public boolean b;
    public Object f;
    public Object h;
    public Object i;
}
