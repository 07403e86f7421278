// Stand-in for the messaging SDK's dispatchers provider under its obfuscated name.
package I8;

public class r_2 {
}
