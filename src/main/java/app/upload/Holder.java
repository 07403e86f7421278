package app.upload;

import app.sqlstore.SqliteEventStore;

/** The uploader's hold of the event store. */
public final class Holder {
    public final SqliteEventStore store;

    public Holder(SqliteEventStore store) {
        this.store = store;
    }
}
