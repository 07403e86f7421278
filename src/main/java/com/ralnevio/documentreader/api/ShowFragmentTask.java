package com.ralnevio.documentreader.api;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.http.RequestResponseData;

public final class ShowFragmentTask implements Runnable {
    public final int mode;
    public final BleActivityBase activity;

    /**
     * Mode 0 shows the permission dialog.
     */
    public ShowFragmentTask(BleActivityBase activity) {
        mode = 0;
        this.activity = activity;
    }


    /**
     * Sets mode 1 and ignores its other arguments; run does nothing in mode 1.
     */
    public ShowFragmentTask(BleActivityBase activity, final RequestResponseData responsedata, boolean plural, String permission) {
        mode = 1;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // While the activity is not resumed, the request is only recorded in
                // pendingBleStart and no transaction is committed.
                if (!activity.resumed) activity.pendingBleStart = true;
                else {
                    // The fragment is created lazily and reused on later runs.
                    if (activity.fragmentManager == null)
                        activity.fragmentManager = new PermissionDialogFragment();
                    PermissionDialogFragment fragment = activity.fragmentManager;
                    // Shown only when both s() and p() return false.
                    if (!fragment.s() && !fragment.p()) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        fragment.r0 = false;
                        fragment.s0 = true;
                        BackStackRecord transaction = new BackStackRecord(manager);
                        transaction.o = true;
                        transaction.e(0, fragment, "", 1);
                        if (transaction.g) {
                            throw new IllegalStateException("This transaction is already being added to the back stack");
                        }
                        transaction.p.A(transaction, false);
                    }
                }
                break;
            default:
                return;
        }
    }
}
