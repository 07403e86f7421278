// WorkManager's constraint controller log tag holder.
package constraints;

public class CallbackHolder {
    public static final String TAG = "NetworkRequestConstraintController";
}
