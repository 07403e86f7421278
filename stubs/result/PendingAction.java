// Stand-in for androidx activity's intent sender request (kind 8 of app.ipc2.MultiParcelCreator).
package result;

import android.content.Intent;
import android.content.IntentSender;

/**
 * Not Parcelable here, unlike androidx's IntentSenderRequest.
 */
public class PendingAction {
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public PendingAction(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }
}
