// Stand-in for WorkManager's constraints log tag under its obfuscated name.
package c1;

public final class n_2 {
    public static String a;
}
