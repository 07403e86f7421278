// Stand-in for a Moshi-based library class under its obfuscated name.
package R7;

public class a_2 {
    public a_2(com.squareup.moshi.Moshi moshi) {
    }
}
