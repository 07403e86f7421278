package app.persistence;

/** Work run against the event store's database, under its guard. */
public interface Lookup {
    Object runDatabaseTask();
}
