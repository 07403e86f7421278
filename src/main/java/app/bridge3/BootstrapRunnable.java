/*
 * Runs one of five actions chosen by the mode given to the constructor. Modes 0 and 1 attach and
 * detach ReaderPlugin.lifecycleObserver on ReaderPlugin.lifecycle(), so that field must be set
 * before either runs. Mode 2 starts a page on the shared DocumentReaderCore, mode 3 calls
 * SentryNdk.a(), and any other mode only reads a field.
 */
package app.bridge3;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.ralnevio.documentreader.api.CaptureActivity3;

import io.sentry.android.ndk.SentryNdk;

public final class BootstrapRunnable implements Runnable {
    /**
     * Chosen once at construction; any value other than 0 to 3 goes to the default branch.
     */
    public final int mode;

    public BootstrapRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The lifecycle is fetched before the observer check, so this call happens even
                // when the check then throws.
                androidx.lifecycle.Lifecycle lifecycle = ReaderPlugin.lifecycle();
                androidx.lifecycle.LifecycleObserver observer = ReaderPlugin.lifecycleObserver;
                // lifecycleObserver must be assigned before modes 0 and 1 run. If Intrinsics.throwUninitializedPropertyAccessException
                // returns, throw null raises a NullPointerException.
                if (observer == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lifecycleObserver");
                    throw null;
                }
                lifecycle.addObserver(observer);
                break;
            }

            case 1: {
                // Reads the same field mode 0 attached, because removeObserver only detaches the
                // exact instance it is given.
                androidx.lifecycle.Lifecycle lifecycle = ReaderPlugin.lifecycle();
                androidx.lifecycle.LifecycleObserver observer = ReaderPlugin.lifecycleObserver;
                if (observer == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lifecycleObserver");
                    throw null;
                }
                lifecycle.removeObserver(observer);
                break;
            }

            case 2: {
                // Reading the field makes sure the activity class is initialized.
                Object ignored = CaptureActivity3.stateLock;
                // getInstance returns the shared reader, and startPage is called on it only after
                // the class read above.
                com.ralnevio.documentreader.api.DocumentReaderCore.getInstance().startPage();
                break;
            }

            case 3:
                SentryNdk.a();
                break;

            default: {
                // Reading the field makes sure the receiver class is initialized.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
        }
    }
}
