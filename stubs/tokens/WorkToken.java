// WorkManager's start/stop token.
package tokens;

public class WorkToken {
}
