/*
 * Serves two roles, and the caller chooses which by the interface it uses; the untyped fields are
 * cast to fit each role. As a Receiver, apply reads drop-count rows from a cursor into the shared
 * map and builds drop statistics through the builder held in third. As an Observer, onChanged
 * tints the progress bar held in third with the style's progress colour.
 */
package app.geolocator;

import android.database.Cursor;
import android.database.DatabaseUtils;
import app.delegate.ImageRenderingBuilder;
import app.metrics.DropReason;
import app.sqlstore.SqliteEventStore;
import app.sync.Receiver;
import java.util.HashMap;
import java.util.Map;

/**
 * kind 12: colours a face screen's progress bar (third) with the styles' progress colour when they
 * change. kind 9: reads the rows (log_source, reason, events_dropped_count) into the map by log source,
 * and builds DropStats for the window from the last metrics upload to now.
 */
public final class PostRequest implements Receiver, androidx.lifecycle.Observer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PostRequest(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        SqliteEventStore store = (SqliteEventStore) first;
        Map<String, Map<DropReason, Long>> dropped = (HashMap<String, Map<DropReason, Long>>) second;
        while (cursor.moveToNext()) {
            // Column 1 is matched against each DropReason's number, and an unknown number becomes
            // REASON_UNKNOWN. The loop has no break, so if two constants share a number, the later
            // one wins.
            int reasonNumber = cursor.getInt(1);
            DropReason reason = DropReason.REASON_UNKNOWN;
            for (DropReason candidate : DropReason.values()) {
                if (candidate.number == reasonNumber) {
                    reason = candidate;
                }
            }
            // Rows are grouped by log source, taken from column 0.
            Map<DropReason, Long> bySource = dropped.get(cursor.getString(0));
            if (bySource == null) {
                bySource = new HashMap<>();
                dropped.put(cursor.getString(0), bySource);
            }
            // If the same source and reason appear again, the later row's count replaces the
            // earlier one.
            bySource.put(reason, cursor.getLong(2));
        }
        long lastUpload = DatabaseUtils.longForQuery(store.getDatabase(), "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null);
        // The window runs from the stored last-upload time to the store clock's current time.
        return ((ImageRenderingBuilder) third).setDropped(dropped).setWindow(lastUpload, store.clock.getTime()).build();
    }

    @Override
    public void onChanged(Object value) {
        android.widget.ProgressBar progressBar = (android.widget.ProgressBar) third;
        int color = ((app.settings.ViewStyler) value).getColor(theme.ColorKey.PROCESSING_SCREEN_PROGRESS, progressBar.getResources());
        // SRC_ATOP tints only the drawable's opaque pixels, so the spinner's shape is kept.
        progressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
    }
}
