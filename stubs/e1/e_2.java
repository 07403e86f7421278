// Stand-in for WorkManager's constraint tracker under its obfuscated name.
package e1;

public class e_2 {
}
