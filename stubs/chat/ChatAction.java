// Stand-in for the crash reporter's date and hint helpers (now, parse an ISO date, a date from millis, a hint with a type-check hint),
// the base of a size (actions.FixedValueAction) and Kotlin's listOf of one item.
package chat;

import java.util.Date;

public class ChatAction {
    public static java.util.List listOf(Object item) {
        return java.util.Collections.singletonList(item);
    }

    public static Date now() {
        return new Date();
    }

    public static Date parseDate(String text) {
        throw new UnsupportedOperationException();
    }

    public static Date dateFromMillis(long millis) {
        return new Date(millis);
    }

    public static io.sentry.android.replay.capture.Hint hintOf(Object typeCheckHint) {
        return new io.sentry.android.replay.capture.Hint();
    }
}
