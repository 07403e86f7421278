// Stand-in for a WorkManager helper over its database (merged class; nothing in the project runs it).
package app.delegate;

import androidx.work.impl.WorkDatabase;

public class WorkDatabaseHelper {
    public WorkDatabaseHelper(WorkDatabase database, int kind) {
    }
}
