// Stand-in for the crash reporter's envelope item types.
package io.sentry;

public enum SentryItemType {
    Session, Event, UserFeedback, Attachment, Transaction, Profile, ClientReport, ReplayVideo, CheckIn, Statsd
}
