// Stand-in for a messaging SDK data source under its obfuscated name.
package h9;

public class b_2 {
}
