// Stand-in for WorkManager's battery-not-low tracker under its obfuscated name.
package e1;

public class a_2 {
}
