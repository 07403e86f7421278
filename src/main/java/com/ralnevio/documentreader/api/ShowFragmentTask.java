/*
 * Shows the activity's permission dialog from a posted task. When the activity is not resumed,
 * mode 0 only sets bleStartPending. Otherwise it creates a PermissionDialogFragment on first use,
 * keeps it in the activity's fragmentManager field and shows it with an empty tag.
 */
package com.ralnevio.documentreader.api;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.http.RequestResponseData;

public final class ShowFragmentTask implements Runnable {
    public final int mode;
    public final BleActivityBase activity;

    public ShowFragmentTask(BleActivityBase activity) {
        mode = 0;
        this.activity = activity;
    }


    public ShowFragmentTask(BleActivityBase activity, final RequestResponseData responsedata, boolean plural, String permission) {
        mode = 1;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!activity.resumed) activity.bleStartPending = true;
                else {
                    // The dialog is created lazily and reused on later runs, so a single instance
                    // lives in the activity's field.
                    if (activity.fragmentManager == null)
                        activity.fragmentManager = new PermissionDialogFragment();
                    PermissionDialogFragment fragment = activity.fragmentManager;
                    // Shown only when it is neither added nor being removed.
                    if (!fragment.isAdded() && !fragment.isRemoving()) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        fragment.show(manager, "");
                    }
                }
                break;
            default:
                return;
        }
    }
}
