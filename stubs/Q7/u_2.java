// Stand-in for Retrofit's call under its obfuscated name (q: enqueue).
package Q7;

public interface u_2 {
    void q(Object callback);
}
