package app.ui;

import action.EditTextCallback;

import kotlin.jvm.functions.Function1;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards text changes to callback, but drops any change within intervalMillis of the previous
 * one.
 */
public final class DebouncedTextWatcher implements TextWatcher {
    public final Function1 callback;
    public final long intervalMillis;
    public Long lastEventTime;

    public DebouncedTextWatcher(long j, EditTextCallback editTextCallback) {
        this.callback = editTextCallback;
        this.intervalMillis = j;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        Long l = this.lastEventTime;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The time is updated on every change, even a dropped one. With a 300 ms interval and
        // edits every 100 ms, only the first edit fires.
        this.lastEventTime = Long.valueOf(uptimeMillis);
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > this.intervalMillis) {
            this.callback.invoke(editable);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
