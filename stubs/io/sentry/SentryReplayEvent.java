// Stand-in for the crash reporter's replay event: its timestamp (B).
package io.sentry;

public class SentryReplayEvent {
    public java.util.Date B;
}
