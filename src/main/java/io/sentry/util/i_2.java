/*
 * Reads each remaining cursor row into a TransportTarget, with column 1 as the backend name and
 * column 2 as the priority. Column 0 is not read, and a cursor with no rows left gives an empty
 * list.
 */
package io.sentry.util;

import android.database.Cursor;
import app.sync.Receiver;
import app.transport.TransportTarget;
import java.util.ArrayList;
import java.util.List;

/** kind 1: maps the rows (_id, backend_name, priority) of transport contexts to TransportTargets. */
public final class i_2 implements Receiver {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        List<TransportTarget> targets = new ArrayList<>();
        while (cursor.moveToNext()) {
            targets.add(new TransportTarget(cursor.getString(1), cursor.getInt(2)));
        }
        return targets;
    }
}
