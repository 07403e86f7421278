/*
 * Persists transport events in a SQLite database built from a fixed schema on first open. persist
 * checks the database size, finds or creates the row for the event's backend and priority, and
 * inserts the event in one transaction; at the size limit it records a CACHE_FULL drop instead.
 * Database work runs under the store's own monitor, directly in persist or through runGuarded.
 */
package app.sqlstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.metrics.DropReason;
import app.persistence.DbSource;
import app.persistence.EventSource;
import app.persistence.Lookup;
import app.store.EventStore;
import app.sync.Receiver;
import app.transport.TransportEvent;
import app.transport.TransportTarget;

/**
 * The transport's event store on SQLite: events wait in the events table, per transport context,
 * until sent; events that are dropped are counted per log source and reason in log_event_dropped.
 */
public final class SqliteEventStore implements EventStore, DbSource, EventSource {
    /**
     * Run in this order by onCreate. The UNIQUE pair lets persist insert a context with conflicts
     * ignored and then look up its id, and log_event_dropped's primary key keeps one counter row
     * per log source and reason.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, UNIQUE (backend_name, priority))",
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
        "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))",
        "CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)",
    };

    /** The store's time source. */
    public interface Clock {
        long getTime();
    }

    /** Limits: the largest database size, and the age after which stored events are cleaned up. */
    public static final class Config {
        /**
         * Compared with page count times page size in persist; reaching it exactly already rejects
         * events.
         */
        public final long maxStorageSizeInBytes;
        public final long eventCleanUpAge;

        public Config(long maxStorageSizeInBytes, long eventCleanUpAge) {
            this.maxStorageSizeInBytes = maxStorageSizeInBytes;
            this.eventCleanUpAge = eventCleanUpAge;
        }
    }

    public final Clock clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public SqliteEventStore(Context context, String name, Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
        // Schema version 1 with an empty onUpgrade; onCreate runs only when the database file does
        // not exist yet, on the first call to getWritableDatabase.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
                // Seeds the single state row with the creation time, so last_metrics_upload_ms has
                // a value from the start.
                db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.getTime()});
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Applies fn to the cursor and closes it. */
    public static Object tryWithCursor(Cursor cursor, Receiver fn) {
        try {
            return fn.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object runGuarded(Lookup section) {
        // Uses the same monitor as persist, and Java monitors are reentrant, so a guarded section
        // may be entered from inside persist on the same thread.
        synchronized (this) {
            return section.runDatabaseTask();
        }
    }

    /** Stores the event under its context; when the store is full, counts it dropped and returns -1. */
    @Override
    public long persist(TransportTarget target, TransportEvent event) {
        SQLiteDatabase db = getDatabase();
        synchronized (this) {
            db.beginTransaction();
            try {
                // Example: 1,000 pages of 4,096 bytes give 4,096,000 bytes, which is rejected when
                // maxStorageSizeInBytes is 4,096,000 or less.
                long size = DatabaseUtils.longForQuery(db, "PRAGMA page_count", null)
                        * DatabaseUtils.longForQuery(db, "PRAGMA page_size", null);
                if (size >= config.maxStorageSizeInBytes) {
                    // This reenters the monitor on the same thread, so the drop count joins the
                    // open transaction, and marking it successful commits that count although no
                    // event is stored.
                    recordLogEventDropped(1, DropReason.CACHE_FULL, event.transportName);
                    db.setTransactionSuccessful();
                    return -1;
                }
                ContentValues context = new ContentValues();
                context.put("backend_name", target.backendName);
                context.put("priority", target.priority);
                // When the pair already exists the insert does nothing, so the query below finds
                // the id in both cases.
                db.insertWithOnConflict("transport_contexts", null, context, SQLiteDatabase.CONFLICT_IGNORE);
                long contextId = DatabaseUtils.longForQuery(db, "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                        new String[] {target.backendName, String.valueOf(target.priority)});
                ContentValues values = new ContentValues();
                values.put("context_id", contextId);
                values.put("transport_name", event.transportName);
                values.put("timestamp_ms", event.eventMillis);
                values.put("uptime_ms", event.uptimeMillis);
                values.put("payload", event.payload);
                values.put("code", event.code);
                values.put("num_attempts", 0);
                // SQLiteDatabase.insert returns the new row id, or -1 on failure, so -1 can also
                // come from a failed insert.
                long id = db.insert("events", null, values);
                db.setTransactionSuccessful();
                return id;
            } finally {
                // Commits only if setTransactionSuccessful ran; an exception thrown earlier rolls
                // back the context insert together with the event.
                db.endTransaction();
            }
        }
    }

    /** The contexts that have stored events, as mapper makes them from the rows (_id, backend_name, priority). */
    public Iterable loadEvents(Receiver mapper) {
        // DISTINCT gives one row per context however many events it holds, and the join leaves out
        // contexts without events; the mapper's result is cast, so it must be an Iterable.
        return (Iterable) runGuarded(() -> tryWithCursor(getDatabase().rawQuery(
                "SELECT DISTINCT t._id, t.backend_name, t.priority FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), mapper));
    }

    /** Adds count to the dropped events of the log source for the reason. */
    @Override
    public void recordLogEventDropped(long count, DropReason reason, String logSource) {
        runGuarded(() -> {
            SQLiteDatabase db = getDatabase();
            String[] key = {logSource, String.valueOf(reason.number)};
            // Counting first decides between insert and update; the monitor keeps callers of this
            // class from running both steps at once.
            long known = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            if (known == 0) {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.number);
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            } else {
                // Adds to the stored total: a row holding 5 with count 1 ends at 6.
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[] {count, logSource, reason.number});
            }
            return null;
        });
    }
}
