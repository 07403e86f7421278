// Stand-in for the crash reporter's envelope (header and items).
package io.sentry;

public class SentryEnvelope {
    public final SentryEnvelopeHeader header;
    public final Iterable<SentryEnvelopeItem> items;

    public SentryEnvelope(SentryEnvelopeHeader header, Iterable<SentryEnvelopeItem> items) {
        this.header = header;
        this.items = items;
    }
}
