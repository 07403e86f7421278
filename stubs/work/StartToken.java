// Stand-in for WorkManager's start token.
package work;

public class StartToken {
}
