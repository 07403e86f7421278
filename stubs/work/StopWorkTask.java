// WorkManager's stop-work task (its processor).
package work;

public class StopWorkTask {
    public Processor processor;

    public static class Processor {
        public boolean stopWork(tokens.WorkToken token, int reason) {
            return false;
        }
    }
}
