package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevio.documentreader.api.RfidActivity;

/** Broadcast receiver of the reader's screens; kind 2: the NFC adapter was switched, so the RFID screen re-checks NFC. */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public StateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            ((RfidActivity) target).enableNfcForeground();
        }
    }
}
