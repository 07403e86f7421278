// Stand-in for the layout solver's row accessor under its obfuscated name.
package w;

public class d_2 {
}
