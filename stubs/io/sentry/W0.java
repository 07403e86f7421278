// Stand-in for the crash reporter's base event under its obfuscated name (the fields its scope reader fills).
package io.sentry;

import java.util.List;
import java.util.Map;

public class W0 {
    public io.sentry.protocol.t_2 h;
    public io.sentry.protocol.c_2 i = new io.sentry.protocol.c_2();
    public io.sentry.protocol.r_2 j;
    public io.sentry.protocol.n_2 k;
    public Map l;
    public String m;
    public String n;
    public String o;
    public io.sentry.protocol.E_2 p;
    public String r;
    public String s;
    public List t;
    public io.sentry.protocol.d_2 u;
    public Map v;
}
