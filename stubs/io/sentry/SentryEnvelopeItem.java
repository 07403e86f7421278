// Stand-in for the crash reporter's envelope item (header type; the client report or transaction it holds).
package io.sentry;

import io.sentry.clientreport.ClientReport;
import java.util.List;

public class SentryEnvelopeItem {
    public Header header;

    public static SentryEnvelopeItem fromClientReport(ISerializer serializer, ClientReport report) {
        throw new UnsupportedOperationException();
    }

    public ClientReport getClientReport(ISerializer serializer) {
        return null;
    }

    public Transaction getTransaction(ISerializer serializer) {
        return null;
    }

    /** The item header. */
    public static class Header {
        public SentryItemType type;
    }

    /** A transaction (its spans). */
    public static class Transaction {
        public List spans;
    }
}
