// Stand-in for a messaging SDK value under its obfuscated name.
package l8;

public class a_2 {
}
