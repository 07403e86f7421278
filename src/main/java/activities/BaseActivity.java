/*
 * Subclass screens register one receiver per instance in onCreate and unregister it in onDestroy,
 * so broadcasts reach handleIntent only between those two calls.
 */
package activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.bridge3.LocalizedString;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the reader's screens. While created it listens for the app's own broadcasts named by
 * getIntentActions() and hands them to handleIntent; "finishActivity" closes the screen.
 */
public abstract class BaseActivity extends FragmentActivity {
    public LocalizedString localizedString;
    public final BroadcastReceiver intentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(intent);
        }
    };

    /**
     * An override that adds actions must keep finishActivity in the set, because the filter is
     * built only from this method's return value.
     */
    public Set<String> getIntentActions() {
        Set<String> actions = new HashSet<>();
        actions.add("finishActivity");
        return actions;
    }

    /**
     * Any other action is ignored here and is left to overriding subclasses.
     */
    public void handleIntent(Intent intent) {
        if ("finishActivity".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        for (String action : getIntentActions()) {
            filter.addAction(action);
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        registerReceiver(intentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(intentReceiver);
        super.onDestroy();
    }
}
