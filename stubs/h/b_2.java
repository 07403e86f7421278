// androidx's ActivityResultCallback under obfuscated names (f = onActivityResult).
package h;

public interface b_2 {
    void f(Object result);
}
