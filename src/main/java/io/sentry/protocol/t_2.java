package io.sentry.protocol;

import java.util.UUID;

/** An event or trace id: 32 hex digits; i is the empty id. */
public final class t_2 {
    public static final t_2 i = new t_2("00000000000000000000000000000000");
    public final String value;

    public t_2() {
        this(UUID.randomUUID().toString().replace("-", ""));
    }

    public t_2(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
