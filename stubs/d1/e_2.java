// Stand-in for WorkManager's constraint controller under its obfuscated name.
package d1;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;
import kotlinx.coroutines.flow.Flow;

public class e_2 {
    public boolean a(WorkSpec spec) {
        return false;
    }

    public Flow b(Constraints constraints) {
        return null;
    }

    public boolean c(WorkSpec spec) {
        return false;
    }
}
