// Stand-in for a Play services listener under its obfuscated name.
package C2;

public class l {
}
