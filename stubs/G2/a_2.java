// Stand-in for a Play services service proxy under its obfuscated name.
package G2;

public class a_2 extends V2.a_2 {
}
