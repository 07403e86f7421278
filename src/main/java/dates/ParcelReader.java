package dates;

/** A time the messaging server gives, as the model keeps it (seconds since 1970). */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static Double parseDateTime(Double seconds) {
        return seconds;
    }
}
