package dates;

import java.util.TimeZone;

/** HTTP dates are in GMT. */
public final class DateConstants {
    public static final TimeZone CALENDAR_ZONE = TimeZone.getTimeZone("GMT");

    private DateConstants() {
    }
}
