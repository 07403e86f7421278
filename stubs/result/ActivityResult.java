// Stand-in for androidx activity's result (kind 7 of app.ipc2.MultiParcelCreator).
package result;

import android.content.Intent;

public class ActivityResult {
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
