// Stand-in for Google Play services' pending result (l0 = force failure with a status).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BasePendingResult {
    public void l0(Status status) {
    }
}
