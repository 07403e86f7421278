// Stand-in for WorkManager's start token store.
package tokens;

public class DefaultTokenStore {
}
