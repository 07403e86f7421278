// Stand-in for Firebase Installations' exception.
package installations;

public class InstallationException extends Exception {
}
