// Stand-in for a library's view predicate (obfuscated name).
package P4;

public interface b_2 {
    boolean a(android.view.View view);
}
