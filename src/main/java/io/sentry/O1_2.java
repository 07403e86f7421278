package io.sentry;

import java.util.Date;

/** A session; h is when it started (null before it starts). */
public final class O1_2 {
    public Date h;
}
