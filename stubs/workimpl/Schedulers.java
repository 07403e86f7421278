// WorkManager's Schedulers under an obfuscated name (b = schedule), forwarding to it.
package workimpl;

public class Schedulers {
    public static void b(androidx.work.Configuration configuration, androidx.work.impl.WorkDatabase database, java.util.List schedulers) {
        androidx.work.impl.Schedulers.schedule(configuration, database, schedulers);
    }
}
