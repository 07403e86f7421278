// Stand-in for Play services' remote call interface under its obfuscated name (i: runs it on a client).
package C2;

public interface p_2 {
    void i(Object client, Object completion);
}
