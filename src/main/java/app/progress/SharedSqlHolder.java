/*
 * Manages a shared compiled SQL statement, or, through the int constructor and populateFromJson,
 * holds other data in the same three fields. In the database form, acquire hands out the lazily
 * compiled cached statement when a flag shows it is free, and otherwise compiles a new one.
 * release frees the flag only for the cached statement, so every acquire should be paired with a
 * release. Subclasses supply the SQL through createQuery and define invalidateCache.
 */
package app.progress;

import androidx.work.impl.WorkDatabase;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import action.IndexedLambda;
import json.JsonObject;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.facesdk.FaceSdkManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SharedSqlHolder {
    public Object database;
    public Object inUse;
    public Serializable lazyValue;

    public SharedSqlHolder(WorkDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        this.inUse = new AtomicBoolean(false);
        this.lazyValue = (Serializable) LazyKt.lazy(new IndexedLambda(6, this));
    }

    public static SimpleDateFormat utcDateFormat() {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'");
        format.setTimeZone(timeZone);
        return format;
    }

    /**
     * Sets database to the id string, lazyValue to the parsed createdAt Date and inUse to the
     * metadata object. A missing id becomes an empty string and missing metadata an empty
     * JsonObject.
     */
    public static void populateFromJson(SharedSqlHolder holder, JsonObject json) {
        if (json == null) {
            return;
        }
        holder.database = json.optString("id", "");
        try {
            Date date = utcDateFormat().parse(json.optString("createdAt", ""));
            Objects.requireNonNull(date);
            holder.lazyValue = date;
            JsonObject metadata = json.optJsonObject("metadata");
            holder.inUse = metadata == null ? new JsonObject() : metadata;
        } catch (ParseException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
            holder.lazyValue = utcDateFormat().getCalendar().getTime();
            holder.inUse = new JsonObject();
        }
    }

    public SupportSQLiteStatement acquire() {
        ((WorkDatabase) this.database).assertNotMainThread();
        // compareAndSet lets exactly one caller at a time get the cached statement; concurrent
        // callers each get a freshly compiled one.
        return ((AtomicBoolean) this.inUse).compareAndSet(false, true) ? (SupportSQLiteStatement) ((Lazy) this.lazyValue).getValue() : createStatement();
    }

    public abstract String createQuery();

    public SupportSQLiteStatement createStatement() {
        String sql = createQuery();
        WorkDatabase database = (WorkDatabase) this.database;
        database.getClass();
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
    }

    public abstract void invalidateCache();

    public void release(SupportSQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        // Comparison is by identity, and calling getValue here creates the cached statement if it
        // was never created.
        if (statement == ((SupportSQLiteStatement) ((Lazy) this.lazyValue).getValue())) {
            ((AtomicBoolean) this.inUse).set(false);
        }
    }

    // Variant 2 holds JSON metadata and a timestamp; any other holds indicator positions and colors
    public SharedSqlHolder(int variant) {
        switch (variant) {
            case 2:
                this.inUse = new JsonObject();
                this.lazyValue = utcDateFormat().getCalendar().getTime();
                return;
            default:
                this.inUse = new float[2];
                this.lazyValue = new int[1];
                return;
        }
    }
}
