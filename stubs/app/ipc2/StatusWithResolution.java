// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 2): a status and the settings states.
package app.ipc2;

import com.google.android.gms.common.api.Status;

public class StatusWithResolution {
    public final Status status;
    public final FeatureFlags states;

    public StatusWithResolution(Status status, FeatureFlags states) {
        this.status = status;
        this.states = states;
    }
}
