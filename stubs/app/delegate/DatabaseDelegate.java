// Stand-in for WorkManager's Room insertion adapter (of the work database).
package app.delegate;

public class DatabaseDelegate {
    public DatabaseDelegate(Object database, int kind) {
    }
}
