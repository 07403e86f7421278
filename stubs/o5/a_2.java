// Stand-in for a library callback interface under its obfuscated name (c: takes one value).
package o5;

public interface a_2 {
    void c(Object obj);
}
