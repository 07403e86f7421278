// Stand-in for the crash reporter's client report recorder interface.
package io.sentry.clientreport;

import io.sentry.DataCategory;
import io.sentry.SentryEnvelope;
import io.sentry.SentryEnvelopeItem;

public interface IClientReportRecorder {
    SentryEnvelope attachReportToEnvelope(SentryEnvelope envelope);

    void recordLostEnvelope(DiscardReason reason, SentryEnvelope envelope);

    void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem envelopeItem);

    void recordLostEvent(DiscardReason reason, DataCategory category);

    void recordLostEvent(DiscardReason reason, DataCategory category, long count);
}
