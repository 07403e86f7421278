package app.ui;

import action.EditTextCallback;

import kotlin.jvm.functions.Function1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards text changes to callback, but holds back any change within intervalMillis of the
 * previous one until the text rests for intervalMillis.
 */
public final class DebouncedTextWatcher implements TextWatcher {
    public final Function1 callback;
    public final long intervalMillis;
    public Long lastEventTime;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DebouncedTextWatcher(long j, EditTextCallback editTextCallback) {
        this.callback = editTextCallback;
        this.intervalMillis = j;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Long l = this.lastEventTime;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The time is updated on every change, even a held-back one. A held-back change is handed
        // on once no other change follows it within the interval, so the last text always arrives.
        this.lastEventTime = Long.valueOf(uptimeMillis);
        this.handler.removeCallbacksAndMessages(null);
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > this.intervalMillis) {
            this.callback.invoke(editable);
        } else {
            this.handler.postDelayed(() -> this.callback.invoke(editable), this.intervalMillis);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
