// Stand-in for WorkManager's start token store interface.
package work;

import java.util.List;
import support.WorkId;

public interface TokenStore {
    List<StartToken> removeAll(String workSpecId);

    boolean contains(WorkId id);

    StartToken remove(WorkId id);

    StartToken tokenFor(WorkId id);
}
