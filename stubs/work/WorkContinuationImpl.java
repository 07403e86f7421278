// Stand-in for WorkManager's work continuation (nothing in the project runs it).
package work;

import java.util.ArrayList;
import java.util.List;

import app.util.WorkRequest;

/** Work requests enqueued together; ids are theirs. */
public class WorkContinuationImpl {
    public static final String TAG = "WorkContinuationImpl";
    public final WorkManagerImpl workManager;
    public final List<String> ids = new ArrayList<>();
    public boolean enqueued;

    public WorkContinuationImpl(WorkManagerImpl workManager, List requests) {
        this.workManager = workManager;
        for (Object request : requests) {
            ids.add(((WorkRequest) request).id.toString());
        }
    }
}
