// Stand-in for a library's shared default instance (obfuscated name) that the task observer's no-argument
// constructor takes as its target; nothing in the project uses it.
package u7;

public final class b_2 {
    public static final b_2 d = new b_2();
}
