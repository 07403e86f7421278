// Stand-in for a library marker interface under its obfuscated name.
package K5;

public interface a_2 {
}
