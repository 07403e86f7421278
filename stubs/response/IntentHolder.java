// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 9): two ints and an intent.
package response;

import android.content.Intent;

public class IntentHolder {
    public final int a;
    public final int b;
    public final Intent intent;

    public IntentHolder(int a, int b, Intent intent) {
        this.a = a;
        this.b = b;
        this.intent = intent;
    }
}
