// Stand-in for a library error callback interface under its obfuscated name.
package N4;

public interface a_2 {
    void t(String error);
}
