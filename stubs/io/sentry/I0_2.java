// Stand-in for the crash reporter's replay recording under its obfuscated name (i: its events).
package io.sentry;

import java.util.List;

public class I0_2 {
    public List<io.sentry.rrweb.b_2> i;
}
