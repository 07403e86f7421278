// Stand-in for the crash reporter's replay image node.
package io.sentry.android.replay.viewhierarchy;

public class c_2 extends e_2 {
}
