// Stand-in for the crash reporter's discarded event counter (counts: per reason and category).
package shared;

import java.util.Map;

public class DiscardedEventCounter {
    public final Counts counts = new Counts();

    public DiscardedEventCounter(int kind) {
    }

    /** The counts, keyed by ClientReportKey. */
    public static class Counts {
        public Map getValue() {
            return java.util.Collections.emptyMap();
        }
    }
}
