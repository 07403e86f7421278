// Stand-in for the crash reporter's envelope header.
package io.sentry;

public final class SentryEnvelopeHeader {
    public SentryEnvelopeHeader(io.sentry.protocol.t_2 eventId, io.sentry.protocol.r_2 sdkVersion, Object traceContext) {
    }
}
