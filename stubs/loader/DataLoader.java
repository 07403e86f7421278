// Stand-in for a library's data loader (the sign-in activity's loader).
package loader;

public class DataLoader {
}
