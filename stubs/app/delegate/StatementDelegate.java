// Stand-in for WorkManager's Room shared statement (of the work database).
package app.delegate;

public class StatementDelegate {
    public StatementDelegate(Object database, int kind) {
    }
}
