// Stand-in for the REST client's call emitter under its obfuscated name.
package Q7;

public class g_2 {
    public g_2(u_2 call) {
    }
}
