/*
 * Tests SqliteEventStore on Robolectric's application context with a clock fixed at 1000. The
 * store helper varies only the maximum size, so the same code covers two cases: a roomy store that
 * keeps events and sums drop counts, and a store with maximum size 1 that refuses an event and
 * records it as dropped.
 */
package app.sqlstore;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import app.metrics.DropReason;
import app.transport.TransportEvent;
import app.transport.TransportTarget;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteEventStoreTest {
    /**
     * A null second argument and a clock that always returns 1000 keep every store alike; only the
     * maximum size differs between the tests.
     */
    private SqliteEventStore store(long maxSize) {
        return new SqliteEventStore(RuntimeEnvironment.getApplication(), null, () -> 1000L,
                new SqliteEventStore.Config(maxSize, 86_400_000L));
    }

    @Test
    public void storesEventsReadsTheirContextsAndCountsDrops() {
        SqliteEventStore store = store(10_000_000L);
        store.persist(new TransportTarget("cct", 0), new TransportEvent("FIREPERF", new byte[] {1}, 5, 6, null));
        store.persist(new TransportTarget("cct", 0), new TransportEvent("FIREPERF", new byte[] {2}, 7, 8, 3));
        // Two drops with the same source and reason are summed into one row, so 2 + 3 gives the 5
        // read below.
        store.recordLogEventDropped(2, DropReason.MESSAGE_TOO_OLD, "FIREPERF");
        store.recordLogEventDropped(3, DropReason.MESSAGE_TOO_OLD, "FIREPERF");

        // The callback receives the cursor that loadEvents opens and reads column 1 of each row.
        // Both events share the target "cct", so a single name comes back.
        Iterable contexts = store.loadEvents(cursor -> {
            List<String> names = new ArrayList<>();
            while (((android.database.Cursor) cursor).moveToNext()) {
                names.add(((android.database.Cursor) cursor).getString(1));
            }
            return names;
        });
        assertEquals(List.of("cct"), contexts);
        assertEquals(2, DatabaseUtils.queryNumEntries(store.getDatabase(), "events"));
        assertEquals(5, DatabaseUtils.longForQuery(store.getDatabase(),
                "SELECT events_dropped_count FROM log_event_dropped WHERE reason = 1", null));
    }

    @Test
    public void fullStoreDropsTheEventAsCacheFull() {
        SqliteEventStore store = store(1);
        // With maximum size 1 the event does not fit: persist returns -1, and a drop with count 1
        // is recorded for source "LOG" under reason 2.
        assertEquals(-1, store.persist(new TransportTarget("cct", 0), new TransportEvent("LOG", new byte[] {1}, 5, 6, null)));
        assertEquals(1, DatabaseUtils.longForQuery(store.getDatabase(),
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'LOG' AND reason = 2", null));
    }
}
