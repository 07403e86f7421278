// androidx's ActivityResult under obfuscated names (h result code, i data).
package h;

public class a_2 {
    public int h;
    public android.content.Intent i;
}
