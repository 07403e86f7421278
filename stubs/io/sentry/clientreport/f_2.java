// Stand-in for the crash reporter's client report recorder under its obfuscated name (e: attach to an envelope,
// j/o: record a lost item or envelope, f/h: record lost events).
package io.sentry.clientreport;

import io.sentry.f1_2;
import io.sentry.h_2;
import io.sentry.k1_2;

public interface f_2 {
    k1_2 e(k1_2 envelope);

    void j(d_2 reason, f1_2 item);

    void o(d_2 reason, k1_2 envelope);

    void f(d_2 reason, h_2 category);

    void h(d_2 reason, h_2 category, long quantity);
}
