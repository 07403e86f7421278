// WorkManager's implementation object under obfuscated field names (b configuration, c database, e schedulers).
package workimpl;

public class WorkManagerImpl {
    public androidx.work.Configuration b;
    public androidx.work.impl.WorkDatabase c;
    public java.util.List e;
}
