// Stand-in for a library callback under its obfuscated name.
package g1;

public class e_2 {
}
