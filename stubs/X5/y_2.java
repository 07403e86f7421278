// Stand-in for the UI engine's motion event id under its obfuscated name (a: the id).
package X5;

public final class y_2 {
    public long a;
}
